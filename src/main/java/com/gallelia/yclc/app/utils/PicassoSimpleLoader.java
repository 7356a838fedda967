/*
 * Lets ImageWatcher load its images through Picasso. Each load makes a Target that forwards
 * Picasso's start, success and failure to the LoadCallback. The target stays in targets until it
 * succeeds or fails.
 */
package com.gallelia.yclc.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import byc.imagewatcher.ImageWatcher;

/**
 * ImageWatcher 用 Picasso 加载图片
 */
public class PicassoSimpleLoader implements ImageWatcher.Loader {

    /**
     * Picasso keeps only a weak reference to a Target, so pending loads are held here until they
     * finish.
     */
    private final Set<Target> targets = new HashSet<>();

    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removed before forwarding, so the set holds only loads still running;
                // onPrepareLoad leaves it in because the load goes on.
                targets.remove(this);
                lc.onResourceReady(new BitmapDrawable(context.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                targets.remove(this);
                lc.onLoadFailed(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                lc.onLoadStarted(placeHolderDrawable);
            }
        };
        // Added before into(), because on a memory-cache hit Picasso can call onBitmapLoaded
        // inside into(), which then removes it again.
        targets.add(target);
        Picasso.with(context).load(uri).into(target);
    }
}
