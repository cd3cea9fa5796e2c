/*
 * Wraps Glide loads for image views and callbacks in static helpers, each of which first asks
 * canLoad whether the host page may still start a request. The ImageView helpers bind the request
 * to the view or to the given context and then add placeholders, crops or rounding before handing
 * the view to Glide as the target. The callback helpers load into a CustomTarget and report null
 * both for bad input and for a failed load. loadFile blocks until the image is in Glide's disk
 * cache, and the helpers share no state beyond Glide's own.
 */
package com.ixtania.widgets.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixtania.interfaces.ResultCallback;

import java.io.File;

/**
 * Glide 图片加载工具
 */
public class GlideUtil {

    /**
     * 页面已销毁或没有 context 时不再发起加载（Glide 对已销毁的 Activity 会抛异常）
     */
    private static boolean canLoad(Context context) {
        if (context == null) return false;
        Context c = context;
        // A view's context is often a wrapper around the Activity, so the chain is walked and the
        // first Activity found decides. A chain that ends without an Activity, such as the
        // application context, is allowed to load.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                Activity activity = (Activity) c;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return true;
    }

    /**
     * Only null and the empty string count as empty; other models, such as a resource id or a
     * File, are passed on to Glide.
     */
    private static boolean isEmptyModel(Object model) {
        return model == null || (model instanceof String && TextUtils.isEmpty((String) model));
    }

    /*------------------------------------ 直接加载到 ImageView ------------------------------------*/

    /**
     * 加载图片（url、资源 id、File、Bitmap、Drawable）
     */
    public static void loadImage(Object model, ImageView imageView) {
        // Unlike the placeholder overload, this one does not special-case an empty model and
        // passes it to Glide as it is.
        if (imageView == null || !canLoad(imageView.getContext())) return;
        Glide.with(imageView).load(model).into(imageView);
    }

    /**
     * 加载图片，加载中与失败时显示 placeholder
     */
    public static void loadImage(Object model, ImageView imageView, int placeholder) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        // Clearing first cancels any request still pending for this view, so an older image can't
        // arrive after the placeholder is set, as can happen when a recycled list row gets an
        // empty url.
        if (isEmptyModel(model)) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        // The same resource serves as the placeholder while loading and as the error image on
        // failure.
        Glide.with(imageView).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 加载图片；isGif 为 true 时按 GIF 动图加载，不是 GIF 时退回普通加载
     */
    public static void loadImage(Object model, ImageView imageView, int placeholder, boolean isGif) {
        // The non-GIF path delegates completely, including the null view and page checks.
        if (!isGif) {
            loadImage(model, imageView, placeholder);
            return;
        }
        if (imageView == null || !canLoad(imageView.getContext())) return;
        Glide.with(imageView).asGif().load(model).placeholder(placeholder)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<GifDrawable> target, boolean isFirstResource) {
                        // 不是 GIF：按普通图片再加载一次
                        imageView.post(() -> loadImage(model, imageView, placeholder));
                        // Returning true tells Glide the failure is handled, so the GIF request
                        // shows no error state; the posted plain load runs after this callback
                        // returns and takes over the view.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object m, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the GIF into the view as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Both the page check and the request lifecycle follow the passed context, not the view's
        // own context.
        if (imageView == null || !canLoad(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载失败不显示错误图；url 为空时保留当前图片
     */
    public static void loadImageNoError(Context context, String url, ImageView imageView) {
        // An empty url returns before touching the view, so neither the current image nor any
        // running request is cleared.
        if (imageView == null || TextUtils.isEmpty(url) || !canLoad(context)) return;
        // The cast selects the Drawable overload of error() rather than the resource-id overload.
        Glide.with(context).load(url).error((Drawable) null).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCircleImage(Object model, ImageView imageView) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        // CircleCrop makes the bitmap circular before it reaches the view.
        Glide.with(imageView).load(model).transform(new CircleCrop()).into(imageView);
    }

    public static void loadCircleImage(Object model, ImageView imageView, int placeholder) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        Glide.with(imageView).load(model).transform(new CircleCrop())
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 居中裁剪后切圆角，radius 为像素
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null || !canLoad(context)) return;
        // RoundedCorners refuses a radius below 1, so a radius of 0 or a negative one becomes 1
        // pixel. CenterCrop runs first, so the corners are cut on the cropped bitmap and not on
        // the original image's edges.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /**
     * 不裁剪，只切圆角（url 或资源 id），radius 为像素
     */
    public static void loadRoundedImage2(Context context, Object model, ImageView imageView, int radius) {
        if (imageView == null || !canLoad(context)) return;
        // Only RoundedCorners is applied, so the image keeps its own proportions and its corners
        // are cut on its own edges; the radius is again clamped to at least 1.
        Glide.with(context).load(model).transform(new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /**
     * 红包雨图片：后台没配置或加载失败时显示本地默认图
     */
    public static void loadRedRainImage(Context context, String url, ImageView imageView, int defaultRes) {
        if (imageView == null || !canLoad(context)) return;
        // An empty url shows the local default directly and cancels any earlier request for the
        // view, so a stale remote image can't replace it.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(defaultRes);
            return;
        }
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 按图片宽高比把 ImageView 调成屏幕宽度（父布局宽度）显示
     */
    public static void loadImageTransformation(String url, ImageView imageView) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        // A CustomTarget created without a size loads at the image's original size, so the
        // intrinsic width and height below are the source's and not the view's.
        Glide.with(imageView).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                // The code falls back to the screen width when the parent is not a ViewGroup or
                // has not been laid out yet (width 0).
                int viewWidth = imageView.getResources().getDisplayMetrics().widthPixels;
                if (imageView.getParent() instanceof ViewGroup && ((ViewGroup) imageView.getParent()).getWidth() > 0) {
                    viewWidth = ((ViewGroup) imageView.getParent()).getWidth();
                }
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // With no layout params, or with an image that has no intrinsic size, the drawable
                // is still set but the view is not resized.
                if (lp != null && w > 0 && h > 0) {
                    lp.width = viewWidth;
                    // The long cast keeps the product from overflowing int. Example: a parent 1080
                    // wide and a 750x500 image give a height of 1080*500/750 = 720.
                    lp.height = (int) ((long) viewWidth * h / w);
                    imageView.setLayoutParams(lp);
                }
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide calls this when the target is cleared; putting the placeholder in drops
                // the view's reference to the resource Glide is releasing.
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    /*------------------------------------ 回调方式 ------------------------------------*/

    /**
     * 加载成 Drawable 回调；失败回调 null
     */
    public static void loadImage(Context context, String url, ResultCallback<Drawable> callback) {
        loadImageDrawable(context, url, callback);
    }

    public static void loadImageDrawable(Context context, String url, ResultCallback<Drawable> callback) {
        // A bad page or an empty url answers the callback with null at once on the calling thread,
        // so the caller does not wait for a load that never starts.
        if (!canLoad(context) || TextUtils.isEmpty(url)) {
            if (callback != null) callback.onCallBack(null);
            return;
        }
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The callback receives Glide's resource itself, and onLoadCleared below does
                // nothing, so the caller is not told when Glide releases the resource.
                if (callback != null) callback.onCallBack(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) callback.onCallBack(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 加载成 Bitmap 回调；失败回调 null
     */
    public static void loadImageBitmap(Context context, String url, ResultCallback<Bitmap> callback) {
        // This uses the same guard as the Drawable loader; asBitmap makes Glide decode to a
        // Bitmap, taking the first frame of an animated source.
        if (!canLoad(context) || TextUtils.isEmpty(url)) {
            if (callback != null) callback.onCallBack(null);
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) callback.onCallBack(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) callback.onCallBack(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 同步下载到 Glide 的磁盘缓存并返回文件；必须在子线程调用，失败返回 null
     */
    public static File loadFile(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return null;
        try {
            // Using the application context keeps the request free of any page lifecycle, and
            // submit().get() waits until the file is in the cache.
            return Glide.with(context.getApplicationContext()).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            // Any failure, including interruption of the waiting thread, ends as null after the
            // stack trace is printed.
            e.printStackTrace();
            return null;
        }
    }
}
