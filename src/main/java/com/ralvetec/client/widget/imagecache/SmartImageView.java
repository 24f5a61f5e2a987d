/*
 * Loads the image at a URL into this view through Glide, bound to the application context rather
 * than to the hosting activity.
 */
package com.ralvetec.client.widget.imagecache;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that shows the image at a URL.
 */
public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext().getApplicationContext()).load(url).into(this);
    }
}
