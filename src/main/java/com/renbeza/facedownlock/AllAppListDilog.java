/*
 * Dialog that lists the package names it is given and shows each app's label and icon. Tapping a
 * row stores that package and option 2 through Saveboolean, closes the dialog, refreshes the
 * FaceDownSettings list if it exists and calls MainActivity.full_add. Icons come from the shared
 * CacheStore. On a miss, addItems loads the icon and puts it in the cache, and the ImageView tag
 * ties each load to the row that asked for it.
 */
package com.renbeza.facedownlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.applock.CacheStore;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;

import java.util.ArrayList;

public class AllAppListDilog extends Dialog implements android.view.View.OnClickListener {

	Activity activity;
	Alldolderadpter alldolderadpter;
	CacheStore cacheStore;
	ArrayList<String> applist;
	ListView applistview;

	public AllAppListDilog(Activity a, ArrayList<String> appli) {
		super(a);
		activity = a;
		applist = appli;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.applist_listview);
		applistview = (ListView) findViewById(R.id.listView1);
		// The adapter is built in onCreate, so the list appears only once the dialog is shown.
		alldolderadpter = new Alldolderadpter(applist, activity);
		applistview.setAdapter(alldolderadpter);

	}

	@Override
	public void onClick(View v) {
		v.getId();

	}

	/**
	 * BaseAdapter over package-name strings; each item id is simply its position.
	 */
	public class Alldolderadpter extends BaseAdapter {

		ArrayList<String> applist;

		public Alldolderadpter(ArrayList<String> folder_list, Activity activity) {
			this.applist = folder_list;

			l_Inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {

			return applist.size();
		}

		@Override
		public Object getItem(int position) {

			return applist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are reused when given, with their child lookups kept in a ViewHolder stored as
			// the view's tag.
			if (convertView == null) {
				convertView = l_Inflater.inflate(R.layout.applist_adpter, null);
				holder = new ViewHolder();

				holder.appname = (TextView) convertView.findViewById(R.id.app_text);

				holder.appicon = (ImageView) convertView.findViewById(R.id.app_icon);

				holder.listviewclcik = (MaterialRippleLayout) convertView.findViewById(R.id.layout_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PackageManager packageManager = activity.getPackageManager();
			// If the package is gone, the exception is printed and the row keeps whatever label it
			// had before.
			try {
				String appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(applist.get(position), PackageManager.GET_META_DATA));
				holder.appname.setText(appName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// use the cached icon if present, otherwise load it from the package manager
			Bitmap bb = CacheStore.getInstance().getCacheFile(applist.get(position));
			// The tag names the app the row shows now, so a late icon for a recycled row is not set.
			holder.appicon.setTag(applist.get(position));
			// On a cache miss the earlier app's icon is cleared and the icon is loaded by addItems,
			// which also fills the cache; on a hit the bitmap is shown at once.
			if (bb == null) {
				holder.appicon.setImageDrawable(null);
				new addItems().execute(holder.appicon, applist.get(position));
			} else {
				holder.appicon.setImageBitmap(bb);
			}
			// The listener reads the package at click time using the position captured for this
			// bind.
			holder.listviewclcik.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pkg = applist.get(position);
					Saveboolean.save_url_pkgname(activity, pkg);
					// Option number 2 is the same value FaceDownOption uses for opening another
					// app.
					Saveboolean.save_option_fd(activity, 2);
					dismiss();
					// The null check lets this dialog work when the settings screen has not been
					// created.
					if (FaceDownSettings.faceDownSettings != null)
						FaceDownSettings.faceDownSettings.Setadpter();
					com.telterio.navation.MainActivity.full_add(activity);
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView appname;
			ImageView appicon;

			MaterialRippleLayout listviewclcik;
		}

		private LayoutInflater l_Inflater;

	}

	/**
	 * Parameters must be the ImageView first and the package name second. The icon lookup and
	 * cache save are posted to the UI thread, and doInBackground returns null.
	 */
	public class addItems extends AsyncTask<Object, String, Drawable> {
		Drawable icon = null;
		private ImageView iconview;
		private String packagename;

		@Override
		protected Drawable doInBackground(Object... parameters) {
			iconview = (ImageView) parameters[0];
			packagename = (String) parameters[1];
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						icon = activity.getPackageManager().getApplicationIcon(packagename);
						if (packagename.equals(iconview.getTag()))
							iconview.setImageDrawable(icon);
						// The icon is cached even when the row has moved on, so the next bind for
						// this package hits the cache.
						CacheStore.getInstance().saveCacheFile(packagename, CacheStore.drawableToBitmap(icon));

					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
			});

			return null;
		}
	}
}
