/*
 * Shows a first-run picture carousel in a ViewFlow whose adapter serves four drawable pages.
 * Tapping the last page closes the activity. Pressing back also closes it and first reports
 * RESULT_OK to a caller that started it for a result.
 */
package com.nortefen.activity.splashactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xnzn2017.R;

import org.taptwo.android.widget.ViewFlow;

public class FirstTimeInActivity extends Activity {
	
	private ViewFlow viewFlow;
	/**
	 * Pages appear in this array's order, and getView treats index 3, the last entry, as the page
	 * that closes the screen.
	 */
	public int[] pageImages={R.drawable.first_time_post_1, R.drawable.first_time_post_2, R.drawable.first_time_post_3, R.drawable.first_time_post_4};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_first_time_in);
		
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setAdapter(new ImagePagerAdapter());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK before finishing, then still passes the key on to the default
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class ImagePagerAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ImagePagerAdapter() {
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return pageImages.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.image_item,null);
			}
			
			ImageView imageView=(ImageView) convertView.findViewById(R.id.imgView);
			// The modulo keeps the index inside the array; since getCount equals the array length,
			// positions 0 to 3 map to themselves.
			imageView.setImageResource(pageImages[position % pageImages.length]);
			
			if (position==3) {
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FirstTimeInActivity.this.finish();
					}
				});
			} else {
				// The listener is cleared because a recycled view that last showed page 3 would
				// otherwise keep finishing the activity when it shows another page.
				convertView.setOnClickListener(null);
			}
			
			return convertView;
		}

	}

}
