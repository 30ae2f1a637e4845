/*
 * Toggles a search bar with a circular-reveal animation and wires its back button, text field and
 * clear button. The first call reveals the layout. A call after an animation has finished runs the
 * reverse and hides it, and a call while an animation is still running cancels it. Typed text is
 * forwarded to Installapplication.installapplication.serchlist_loakapp, so that static instance
 * must be set before the user types. The back button calls this method again to close the bar.
 */
package com.telterio.applock;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

public class SerchListView {
    String activitytyp = "";
    /**
     * Used only to look up the input method service when hiding the keyboard.
     */
    Activity activity;
    public SerchListView( Activity activity)
    {
        this.activity=activity;
    }

    /**
     * Null when no animation has run or after a reverse (hide) animation ends; non-null while the
     * bar is shown or animating.
     */
    private SupportAnimator mAnimator;

    public void serchanimation( final LinearLayout layout, ImageView backserch, final EditText textforserch, ImageView clrartext, String activityname) {
        // A finished reveal is turned into its reverse. The listener nulls the field and hides the
        // layout when that reverse ends.
        if (mAnimator != null && !mAnimator.isRunning()) {
            mAnimator = mAnimator.reverse();
            mAnimator.addListener(new SupportAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    // Resetting to null makes the next call take the reveal branch again.
                    mAnimator = null;
                    layout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel() {

                }

                @Override
                public void onAnimationRepeat() {

                }
            });
        } else if (mAnimator != null) {
            // While an animation runs, a second call only cancels it and returns before restarting
            // or re-wiring the listeners.
            mAnimator.cancel();
            return;
        } else {
            // Made visible before the reveal starts, since a circular reveal on an invisible view
            // would not be seen.
            layout.setVisibility(View.VISIBLE);
            int cx = layout.getRight();
            int cy = layout.getTop();
            // The radius spans the layout's diagonal so the circle covers it, e.g. a 300×400
            // layout gives a final radius of 500.
            float finalRadius = hypo(layout.getWidth(), layout.getHeight());
            mAnimator =
                    ViewAnimationUtils.createCircularReveal(layout, cx, cy, 0, finalRadius);
        }

        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(300);
        mAnimator.start();

        // Replaces any earlier click listener on each call.
        backserch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden 400 ms later, after the 300 ms animation has had time to
                // run.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                                activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(textforserch.getWindowToken(), 0);
                    }
                }, 400);
                // Unless the text equals the literal "khali" (ignoring case), the field is cleared
                // and the full list restored. Clearing also fires onTextChanged, which searches
                // with "" once more.
                if (! textforserch.getText().toString().equalsIgnoreCase("khali")) {

                   textforserch.getText().clear();
                    Installapplication.installapplication.serchlist_loakapp("");

                }
                // Calling back in toggles the bar: after a finished reveal this takes the reverse
                // branch and hides it.
                serchanimation(layout, backserch, textforserch,clrartext, activityname);
            }
        });
        // A new watcher is added on every call and never removed, so each text change runs the
        // search once per watcher added so far.
        textforserch.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole current text rather than the changed slice s.
                String serct = textforserch.getText().toString();
                Installapplication.installapplication.serchlist_loakapp(serct);


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                System.out.println("after" + after);
            }

            public void afterTextChanged(Editable s) {
                System.out.println("after" + s);
            }
        });

        clrartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with an empty string, which resets the search list.
                textforserch.getText().clear();
            }
        });
    }

    /**
     * Euclidean length of the diagonal; for example hypo(3, 4) returns 5.0.
     */
    static float hypo(int a, int b) {
        return (float) Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
    }
}
