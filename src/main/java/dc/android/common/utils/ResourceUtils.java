/*
 * Static helpers that read resources through BaseApplication's context. String, text, array and
 * color lookups catch NotFoundException, print the trace and return a fallback: "", an empty array
 * or black. Drawable, bitmap, movie and asset access has no catch, so errors from those calls
 * reach the caller.
 */
package dc.android.common.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import dc.android.common.BaseApplication;

/**
 * <pre>
 * 读取资源：
 *      string array color drawable bitmap movie assets
 * </pre>
 */
public class ResourceUtils {


    // -------------------------------------------------- resource --------------------------------------------------

    public static String getString(@StringRes int res) {
        try {
            // A missing id yields "", so callers cannot tell a missing string from an empty one.
            return BaseApplication.getContext().getString(res);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String getString(@StringRes int res, Object... obj) {
        try {
            // obj fills the format placeholders; only NotFoundException is caught, so a
            // format/argument mismatch still throws.
            return BaseApplication.getContext().getString(res, obj);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static CharSequence getText(@StringRes int id) {
        try {
            // Unlike getString, this keeps any styling spans defined in the resource.
            return BaseApplication.getContext().getText(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String[] getStringArray(@ArrayRes int res) {
        try {
            return BaseApplication.getContext().getResources().getStringArray(res);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // A new empty array is returned, so callers can loop over the result without a null
            // check.
            return new String[]{};
        }
    }

    public static int[] getIntArray(@ArrayRes int res) {
        try {
            return BaseApplication.getContext().getResources().getIntArray(res);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return new int[]{};
        }

    }

    // obtain color by id.
    // @param color color id.id example: R.color.xxx
    // Return BLACK as default.
    @ColorInt
    public static int getColor(@ColorRes int color) {
        try {
            // ContextCompat chooses the color lookup that fits the running API level.
            return ContextCompat.getColor(BaseApplication.getContext(), color);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return Color.BLACK;
        }

    }

    // obtain drawable by id.
    // @param drawable drawable id.id example: R.drawable.xxx
    public static Drawable getDrawable(@DrawableRes int drawable) {
        // No catch here: an unknown id throws rather than returning a default.
        return ContextCompat.getDrawable(BaseApplication.getContext(), drawable);
    }

    // obtain bitmap by resourceId
    public static Bitmap getBitmap(int res) {
        // BitmapFactory returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), res);
    }

    // obtain bitmap by file path
    public static Bitmap getBitmap(String res) {
        // The string is a file-system path; an unreadable or non-image file yields null.
        return BitmapFactory.decodeFile(res);
    }

    // obtain movie by raw resourceId
    public static Movie getMovie(@RawRes int res) {
        // A missing raw id throws NotFoundException.
        return BaseApplication.getContext().getResources().getMovie(res);
    }

    public static AssetManager getAssets() {
        return BaseApplication.getContext().getAssets();
    }
}
