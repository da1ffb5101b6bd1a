/*
 * Shows the privacy page: a spinner appears at once, and tapping the back row finishes the
 * activity. After a 2-second delay on the main looper, the title is set, the spinner is hidden and
 * the privacy text is rendered from HTML.
 */
package com.syneno.photocollage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syneno.photocollage.R;

import app.ui.callback.BaseLocaleActivity;
import app.util.ResUtil;

import java.util.HashMap;

public final class PrivacyActivity extends BaseLocaleActivity {
   public HashMap _$_findViewCache;

   /**
    * Caches each view found by id, so repeated lookups skip findViewById; a null result is looked
    * up again on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_privacy);
      this.transStatusBarDarkMode(ResUtil.getColor(R.color.background));
      ProgressBar loading = (ProgressBar)this._$_findCachedViewById(R.id.pbPrivacyLoading);
      loading.setVisibility(View.VISIBLE);
      ((RelativeLayout)this._$_findCachedViewById(R.id.rlBackPrivacy)).setOnClickListener((new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            PrivacyActivity.this.finish();
         }
      }));
      (new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
         @Override
         public final void run() {
            ((TextView)PrivacyActivity.this._$_findCachedViewById(R.id.tvPrivacyTitle)).setText(R.string.privacy_title);
            ProgressBar loading = (ProgressBar)PrivacyActivity.this._$_findCachedViewById(R.id.pbPrivacyLoading);
            loading.setVisibility(View.GONE);
            TextView content = (TextView)PrivacyActivity.this._$_findCachedViewById(R.id.tvPrivacyContent);
            // Html.fromHtml turns the markup in the string resource into styled text for the
            // TextView.
            content.setText(Html.fromHtml(PrivacyActivity.this.getString(R.string.privacy_content)));
         }
      }), 2000L);
   }
}
