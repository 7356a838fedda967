// Stand-in for RichText (com.zzhoujay.richtext): renders HTML into a TextView with the platform's Html, pictures loaded by Picasso.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {
    /** Picture loads still running, by the tag given to bind (Picasso only keeps weak references). */
    private static final Map<Object, List<Target>> loads = new HashMap<>();

    /** Picasso keeps its own cache, so there is nothing to set up here. */
    public static void initCacheDir(Context context) {
    }

    public static RichTextConfigBuild from(String html) {
        return new RichTextConfigBuild(html);
    }

    /** Stops the picture loads of the renders bound to this tag. */
    public static void clear(Object tag) {
        List<Target> targets = loads.remove(tag);
        if (targets != null) {
            for (Target target : targets) {
                Picasso.with(((Load) target).view.getContext()).cancelRequest(target);
            }
        }
    }

    public static class RichTextConfigBuild {
        private final String html;
        private Object tag;
        private int width;
        private int height;

        RichTextConfigBuild(String html) {
            this.html = html;
        }

        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Pictures are drawn without a border in this stand-in. */
        public RichTextConfigBuild showBorder(boolean showBorder) {
            return this;
        }

        /** Picture size in px; Integer.MAX_VALUE is the TextView's width, Integer.MIN_VALUE keeps the picture's ratio. */
        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public void into(TextView view) {
            Object key = tag != null ? tag : view;
            view.setText(Html.fromHtml(html, source -> {
                LevelListDrawable drawable = new LevelListDrawable();
                Load load = new Load(view, drawable, width, height);
                List<Target> targets = loads.get(key);
                if (targets == null) {
                    loads.put(key, targets = new ArrayList<>());
                }
                targets.add(load);
                Picasso.with(view.getContext()).load(source).into(load);
                return drawable;
            }, null));
        }
    }

    /** Puts a loaded picture into its place in the text and lays the text out again. */
    private static class Load implements Target {
        final TextView view;
        private final LevelListDrawable drawable;
        private final int width;
        private final int height;

        Load(TextView view, LevelListDrawable drawable, int width, int height) {
            this.view = view;
            this.drawable = drawable;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            int w = width;
            if (w == Integer.MAX_VALUE) {
                w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            }
            if (w <= 0) {
                w = bitmap.getWidth();
            }
            int h = height == Integer.MIN_VALUE ? w * bitmap.getHeight() / bitmap.getWidth() : height;
            drawable.addLevel(1, 1, new BitmapDrawable(view.getResources(), bitmap));
            drawable.setLevel(1);
            drawable.setBounds(0, 0, w, h);
            view.setText(view.getText());
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
