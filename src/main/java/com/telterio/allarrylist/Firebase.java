/*
 * Fetches the "Ads" node from the Firebase Realtime Database no more than once per throttle window
 * and saves its first array element through Saveboolean.Save_AdsJson. reddatafrom_firebase reads
 * the last fetch time first. A stored 0 means a fetch runs at once, with no network check. Any
 * other value means a fetch runs only when more than firebaceCallTime ms have passed and the
 * network is up. Each listener hands the snapshot to onChildAdded and then stores the current
 * time. A cancelled read stores nothing, so the next call tries again.
 */
package com.telterio.allarrylist;

import android.app.Activity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.Rate_Share_Moreapps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Firebase {
    Activity activity;
    /**
     * Throttle window in milliseconds. It is compared with a strict greater-than, so a gap of
     * exactly 21600000 does not fetch again.
     */
    int firebaceCallTime = 21600000 ; // 6 hour


    public Firebase(Activity activity) {
        this.activity = activity;
    }

    /**
     * Example: last fetch at 1000000 ms and now 21600001 ms gives a gap of 20600001, so no fetch.
     * At 22600001 ms the gap is 21600001, which exceeds the window, so a fetch runs.
     */
    public void reddatafrom_firebase() {
        long server_lasetcall = Saveboolean.getLastServerCall(activity);
        // A zero timestamp is treated as never fetched. This first fetch skips the connectivity
        // check.
        if (server_lasetcall == 0) {
            // The app must be initialized before FirebaseDatabase.getInstance is used.
            FirebaseApp.initializeApp(activity);
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Ads");
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Firebase.this.onChildAdded(dataSnapshot);
                    // The time is saved after onChildAdded even if parsing failed there, because
                    // onChildAdded swallows its errors. A malformed node still resets the window.
                    Saveboolean.saveLastServerCall(activity, System.currentTimeMillis());
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });


        } else {
            long currentTime = System.currentTimeMillis();

            if (currentTime - server_lasetcall > firebaceCallTime) {

                // Connectivity is checked only for repeat fetches. When offline, nothing is saved,
                // so the window stays expired and the next call checks again.
                if (Rate_Share_Moreapps.isNetworkAvaliable(activity, false)) {
                    FirebaseApp.initializeApp(activity);
                    DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Ads");
                    ref.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            Firebase.this.onChildAdded(dataSnapshot);
                            Saveboolean.saveLastServerCall(activity, System.currentTimeMillis());
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
                }
            }

        }
    }


    /**
     * The node value must serialize to a non-empty JSON array, and only element 0 is saved. If the
     * value is not an array, jsonArray stays null. The NullPointerException or JSONException that
     * follows is swallowed, and nothing is saved.
     */
    public void onChildAdded(DataSnapshot dataSnapshot) {
        Gson gson = new Gson();
        // Gson turns the snapshot's plain value (lists, maps, primitives) into JSON text. A null
        // value becomes the text null, which is not an array.
        String json = gson.toJson(dataSnapshot.getValue());
        JSONArray jsonArray = null;
        try {
            // On a parse failure jsonArray stays null, and the second try block deals with it.
            jsonArray = new JSONArray(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            Saveboolean.Save_AdsJson(activity, jsonObject);

        } catch (JSONException | NullPointerException e) {
        }
    }
}
