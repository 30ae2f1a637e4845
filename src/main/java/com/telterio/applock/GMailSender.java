package com.telterio.applock;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.util.ByteArrayDataSource;

/**
 * Sends one HTML mail through SMTP (JavaMail). The SMTP host and port are settings: the Java system
 * properties "mail.smtp.host" and "mail.smtp.port" (every other "mail.*" system property is passed on
 * too). The account is used only when the server asks for authentication.
 */
public class GMailSender extends Authenticator {
    private String user;
    private String password;
    private Session session;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", "smtp.gmail.com");
        props.setProperty("mail.smtp.port", "587");
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("mail.smtp.starttls.enable", "true");
        props.setProperty("mail.smtp.connectiontimeout", "15000");
        props.setProperty("mail.smtp.timeout", "15000");
        // The settings win over the defaults above.
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("mail.")) {
                props.setProperty(key, System.getProperty(key));
            }
        }
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * body is HTML; to may hold several addresses separated by commas. Throws when the mail is not
     * handed to the server.
     */
    public synchronized void sendMail(String subject, String body, String from, String to) throws Exception {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.setSender(new InternetAddress(from));
        message.setSubject(subject, "UTF-8");
        message.setDataHandler(new DataHandler(new ByteArrayDataSource(body.getBytes("UTF-8"), "text/html; charset=UTF-8")));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        Transport.send(message);
    }
}
