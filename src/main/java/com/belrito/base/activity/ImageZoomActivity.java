package com.belrito.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.DispatchRunnable;
import androidx.viewpager.widget.ViewPager;

import com.belrito.R;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.view.TouchImageView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import imageloading.ImageRequestBuilder;

/**
 * The image gallery of the product screen: its images ("images") full screen, a TouchImageView a
 * page, from the page at "position" on. Back hands the page shown last to the product screen
 * ("lastPosition").
 */
public class ImageZoomActivity extends BelritoBaseActivity {

    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        pager = findViewById(R.id.zoomPager);
        pager.setAdapter(new VariantAdapter.ImagePagerAdapter(getIntent().getStringArrayListExtra("images")) {
            @Override
            public View page(ViewGroup container, int position) {
                TouchImageView image = new TouchImageView(ImageZoomActivity.this);
                image.setId(R.id.zoomImage);
                // The loaded bitmap is handed to the page on the UI thread (DispatchRunnable 21).
                ImageRequestBuilder.with(ImageZoomActivity.this).load(images.get(position)).prepare().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        runOnUiThread(new DispatchRunnable(image, bitmap));
                    }
                });
                return image;
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("lastPosition", pager.getCurrentItem()));
        super.onBackPressed();
    }
}
