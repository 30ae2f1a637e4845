/*
 * Drives a floating-button menu with two states. The first call reveals layout in a circle from
 * the button's centre and fades its background, then animates the images and labels in. The next
 * call, made once the reveal has finished, hides them and plays the reveal in reverse. The static
 * flags isclick and isrevealed form the state: isclick true means closed, isrevealed true means
 * fully open, and while both are false any call is ignored.
 */
package io.codetail.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.support.design.widget.FloatingActionButton;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;

public class AnimationHandler {

	private SupportAnimator mAnimator;
	FloatingActionButton mFloatingButton;
	RelativeLayout layout;
	RelativeLayout buttonlayout;


	ImageView cameraimage;
	ImageView galleryimage;
	TextView Cameratext;
	TextView gallerytext;
	/**
	 * Static, so the flags are shared by all instances; the constructor resets them to the closed
	 * state.
	 */
	public static boolean isclick = true;
	public static boolean isrevealed= false;


	ValueAnimator anim ;
	ValueAnimator anim_reverse ;
	Activity activity;

	public AnimationHandler(Activity ac , FloatingActionButton mFloatingButton,
			ImageView galleryimage,ImageView cameraimage,
			TextView Cameratext,TextView gallerytext,RelativeLayout layout,RelativeLayout buttonlayout) {
		activity = ac;
		this.mFloatingButton = mFloatingButton;
		this.galleryimage = galleryimage;
		this.cameraimage = cameraimage;
		this.Cameratext = Cameratext;
		this.gallerytext = gallerytext;
		this.layout = layout;
		this.buttonlayout = buttonlayout;
		isclick = true;
		isrevealed= false;
		// Each Animation object is shared by both images or both labels, so one listener serves
		// each pair.
		scaleanimation = AnimationUtils.loadAnimation(activity, R.anim.image_shakeanimation);	
		down_animation = AnimationUtils.loadAnimation(activity, R.anim.text_down_animation);
	}
	Animation scaleanimation;
	Animation down_animation;

	public void showanimation() {
		Point point = getCenterPointOfView(mFloatingButton);
		int x = point.x;
		int y = point.y;
		System.out.println("buttonx="+mFloatingButton.getWidth()/2);
		// Opens only from the closed state; a call during the opening reveal matches neither
		// branch.
		if(isclick){ 
			isclick = false;
			mFloatingButton.setImageResource(R.drawable.cuticon);
			System.out.println("isclick=="+isclick);
			// Nulled so that backgroundcolorchaneg builds a new colour fade on each opening.
			anim=null;
			backgroundcolorchaneg();
			galleryimage.clearAnimation();
			cameraimage.clearAnimation();
			Cameratext.clearAnimation();
			gallerytext.clearAnimation();


			layout.setVisibility(View.VISIBLE);
			// Keeps the menu buttons hidden until the reveal ends.
			buttonlayout.setVisibility(View.INVISIBLE);

			int cx = x ; 
			// Turns the window y into a y inside layout by subtracting the status bar and action
			// bar heights: a centre at 1600 with 72 and 168 pixels gives 1360.
			int cy = y - getStatusBarHeight();

			// Get final radius for circle
			float finalRadius = hypo(layout.getWidth(), layout.getHeight());

			mAnimator = ViewAnimationUtils.createCircularReveal(layout, cx, cy, 0, finalRadius);
			mAnimator.addListener(new SupportAnimator.AnimatorListener() {
				@Override
				public void onAnimationStart() {
				}

				@Override
				public void onAnimationEnd() {
					// Set only when the reveal finishes, which is the point from which the next
					// call may close the menu.
					isrevealed=true;
					cameraimage.startAnimation(scaleanimation);
					galleryimage.startAnimation(scaleanimation);
					Cameratext.startAnimation(down_animation);
					gallerytext.startAnimation(down_animation);
					buttonlayout.setVisibility(View.VISIBLE);
					// The listeners are attached after the animations start but before they can
					// end, so each end callback still runs.
					scaleanimation.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							cameraimage.setVisibility(View.VISIBLE);
							galleryimage.setVisibility(View.VISIBLE);
						}
					});
					down_animation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							anim=null;
							Cameratext.setVisibility(View.VISIBLE);
							gallerytext.setVisibility(View.VISIBLE);
						}
					});
					
				}

				@Override
				public void onAnimationCancel() {
				}

				@Override
				public void onAnimationRepeat() {
				}
			});
			mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			mAnimator.setDuration(500);
			mAnimator.start();

		}

		else if(isrevealed){
			isrevealed=false;
			System.out.println("isclick=="+isclick);
			mFloatingButton.setImageResource(R.drawable.plusicon);
			// Detaching the listeners stops a late end callback from showing the images and labels
			// again after clearAnimation.
			scaleanimation.setAnimationListener(null);
			down_animation.setAnimationListener(null);
			galleryimage.clearAnimation();
			cameraimage.clearAnimation();
			Cameratext.clearAnimation();
			gallerytext.clearAnimation();
			buttonlayout.setVisibility(View.INVISIBLE);
			// reverse() returns a new animator that replaces mAnimator; the old listener is not
			// carried over, so a closing listener is added to it.
			if (mAnimator != null && !mAnimator.isRunning()) {
				mAnimator = mAnimator.reverse();
				mAnimator.addListener(new SupportAnimator.AnimatorListener() {
					@Override
					public void onAnimationStart() {
                         // The reverse colour fade starts together with the reverse reveal.
                         backgroundcolorchaneg_reverse(); 
                      }

					@Override
					public void onAnimationEnd() {
						// Returns to the closed state so that the next call opens the menu again.
						isclick = true;
						isrevealed = false;
						anim_reverse=null;
						anim = null;
						mAnimator = null;
						layout.setVisibility(View.INVISIBLE);
						buttonlayout.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onAnimationCancel() {
					}

					@Override
					public void onAnimationRepeat() {
					}
				});
				mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
				mAnimator.setDuration(500);
				mAnimator.start();
			}
		}
	}

	private void backgroundcolorchaneg() {
		// The null guard stops a second fade from starting while one already exists.
		if(anim == null){
			anim = new ValueAnimator();
			anim.setIntValues(Color.parseColor("#0094FF"), Color.parseColor("#000000"));
			anim.setEvaluator(new ArgbEvaluator());
			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					layout.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
				}
			});
			anim.setDuration(400);
			// The 200 ms delay plus 400 ms makes the fade end at 600 ms, after the 500 ms reveal.
			anim.setStartDelay(200);
			anim.start();
		}
	}
	private void backgroundcolorchaneg_reverse() {
		if(anim_reverse == null){
			anim_reverse = new  ValueAnimator();
			anim_reverse.setIntValues(Color.parseColor("#000000"),Color.parseColor("#0094FF"));
			anim_reverse.setEvaluator(new ArgbEvaluator());
			anim_reverse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					layout.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
				}
			});
			anim_reverse.setDuration(400);
			anim_reverse.setStartDelay(200);
			anim_reverse.start();
		}
	}

	private Point getCenterPointOfView(View view) {
		final int location[] = new int[2];
		view.getLocationInWindow(location);
		// Location plus half the size: a 160-pixel view at (900,1500) gives a centre at
		// (980,1580).
		int x = location[0] + view.getWidth() / 2;
		int y = location[1] + view.getHeight() / 2;
		return new Point(x, y);
	}

	static float hypo(int a, int b) {
		return (float) Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
	}
	public int getStatusBarHeight() { 
		int result = 0;
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the resource is missing, and then neither height is added.
		if (resourceId > 0) {
			result = activity.getResources().getDimensionPixelSize(resourceId)+getactionBarHeight();
		} 
		return result;
	} 

	public int getactionBarHeight() { 
		int result = 0;
		TypedValue tv = new TypedValue();
		// If the theme defines no action bar size the height stays 0; otherwise the dimension is
		// converted to pixels, for example 56dp at density 3 is 168.
		if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)){

			result = TypedValue.complexToDimensionPixelSize(tv.data,	activity.getResources().getDisplayMetrics());
		}

		return result;
	}
}
