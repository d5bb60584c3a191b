/*
 * Maps AppCompat drawable resource ids to tint color lists and builds tinted or composed drawables
 * for them. getTintList walks a fixed chain of single-id checks and then the id arrays filled by
 * the no-arg constructor, returning the first match or null. The static helpers tint a drawable in
 * place, build a four-state button tint and assemble a three-layer rating bar drawable. The other
 * constructor stores views in the same Object fields, so only an instance
 * from the no-arg constructor can serve getTintList.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;

import androidx.core.graphics.ColorUtils;

import vn.galvator.youtubetv.R;

/**
 * Supplies tint lists and tinted drawables for AppCompat drawable resources.
 * The six fields hold resource id arrays, views or other values depending on the constructor used.
 */
public final class DrawableTinter {

    // ThemeUtils keeps its state sets package-private, so the ones used here are declared locally.
    private static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    private static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    private static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Typed as Object because the constructors put different things here: an int array of text
     * field ids or a LinearLayout.
     */
    public final Object editTextResIds;

    public Object controlNormalResIds;

    public Object controlActivatedResIds;

    public Object backgroundResIds;

    public Object defaultTintResIds;

    /**
     * Holds the checkbox and radio button ids under the no-arg constructor, but the ImageView
     * under the view constructor.
     */
    public Object checkableResIds;

    /**
     * Assignments do not follow the field names: the image goes to checkableResIds and the fourth
     * text to defaultTintResIds, so any reader of these fields must use the same mapping.
     */
    public DrawableTinter(LinearLayout root, TextView firstText, TextView secondText, TextView thirdText, ImageView image, TextView fourthText) {
        this.editTextResIds =
                root;
        this.controlNormalResIds =
                firstText;
        this.controlActivatedResIds =
                secondText;
        this.backgroundResIds =
                thirdText;
        this.checkableResIds =
                image;
        this.defaultTintResIds =
                fourthText;
    }

    public DrawableTinter() {
        editTextResIds = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};

        controlNormalResIds = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};

        controlActivatedResIds = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};

        backgroundResIds = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};

        defaultTintResIds = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};

        checkableResIds = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Linear scan that returns on the first equal id; an empty array gives false and a null array
     * throws NullPointerException.
     */
    public static boolean containsResId(int[] resIds, int resId) {
        for (int candidate : resIds) {
            if (candidate == resId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutates the drawable and applies a color filter built from the given color and mode.
     *
     * @param drawable the drawable to tint
     * @param color    the tint color to apply
     * @param mode     the porter duff mode used to apply the tint color; null selects the default mode
     */
    public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode mode) {
        // mutate gives the drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        Drawable mutated = drawable.mutate();

        if (mode == null) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        PorterDuff.Mode defaultMode = PorterDuff.Mode.SRC_IN;
        PorterDuffColorFilter filter;
        // The filter comes from getPorterDuffColorFilter while the AppCompatDrawableManager class lock is held, so concurrent callers reach
        // it one at a time.
        synchronized (AppCompatDrawableManager.class) {
            filter = ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
        }
        mutated.setColorFilter(filter);
    }

    public static ColorStateList createButtonTint(Context context, int baseColor) {
        final int
                colorControlHighlight =
                ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight),
                colorButtonNormal =
                        ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);

        // ColorStateList uses the first state set that matches, so order sets precedence: the
        // first state gets colorButtonNormal, the middle two get compositeColors of the highlight and base
        // colors, and the last gets the base color itself.
        final int[][] states =
                {DISABLED_STATE_SET, PRESSED_STATE_SET, FOCUSED_STATE_SET, EMPTY_STATE_SET};

        final int[] colors =
                {colorButtonNormal,
                        ColorUtils.compositeColors(colorControlHighlight, baseColor),
                        ColorUtils.compositeColors(colorControlHighlight, baseColor),
                        baseColor};

        return new ColorStateList(states, colors);
    }

    public static LayerDrawable createRatingBarDrawable(ResourceManagerInternal resourceManager, Context context, int sizeResId) {
        // sizeResId is a dimension resource id, resolved here to pixels; both star images are made
        // square at this size.
        int size = context.getResources().getDimensionPixelSize(sizeResId);

        Drawable star =
                null,
                halfStar =
                        null,
                progressDrawable =
                        null;

        star = resourceManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        halfStar = resourceManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable bitmap =
                null,
                tileify =
                        null;

        // A bitmap star already at the target size is reused, for example a 48 by 48 drawable with
        // a 48 px dimension; any other drawable is drawn into a new size-by-size ARGB bitmap.
        if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == size && star.getIntrinsicHeight() == size) {
            bitmap = (BitmapDrawable) star;
            // The tiled layer wraps the same Bitmap in its own BitmapDrawable, so setting its
            // repeat mode leaves layer 0 untouched.
            tileify = new BitmapDrawable(bitmap.getBitmap());
        } else {
            Bitmap baseBitmap =
                    Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(baseBitmap);
            star.setBounds(0, 0, size, size);
            star.draw(canvas);
            bitmap = new BitmapDrawable(baseBitmap);
            tileify = new BitmapDrawable(baseBitmap);
        }
        // Only the x axis repeats, so the progress layer lines star copies up horizontally while
        // keeping one star's height.
        tileify.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable halfBitmap =
                null;

        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == size && halfStar.getIntrinsicHeight() == size) {
            halfBitmap = (BitmapDrawable) halfStar;
        } else {
            Bitmap baseBitmap =
                    Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(baseBitmap);
            halfStar.setBounds(0, 0, size, size);
            halfStar.draw(canvas);
            halfBitmap = new BitmapDrawable(baseBitmap);
        }

        // Layer order matches the ids set below: full star as background, half star as secondary
        // progress, tiled star as progress.
        progressDrawable = new LayerDrawable(new Drawable[]{bitmap, halfBitmap, tileify});

        ((LayerDrawable) progressDrawable).setId(0, android.R.id.background);
        ((LayerDrawable) progressDrawable).setId(1, android.R.id.secondaryProgress);
        ((LayerDrawable) progressDrawable).setId(2, android.R.id.progress);
        return (LayerDrawable) progressDrawable;
    }

    /**
     * Returns null for any id not matched below; single ids are tested before the arrays, and the
     * arrays in the order controlNormal, defaultTint, checkable, so an id listed in more than one
     * is resolved by the earliest.
     */
    public ColorStateList getTintList(Context context, int resId) {
        ColorStateList tint =
                null;

        if (resId == R.drawable.abc_edit_text_material) {
            tint = AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        } else if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            tint = AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        } else if (resId == R.drawable.abc_switch_thumb_material) {
            final int[][] states =
                    new int[3][];
            final int[] colors =
                    new int[3];
            ColorStateList originalThumbList =
                    ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);

            // A stateful theme list supplies the first color for state DISABLED_STATE_SET and the last as its
            // default; otherwise the first comes from getDisabledThemeAttrColor and the last from getThemeAttrColor on the same
            // attribute, and colorControlActivated fills the middle either way.
            if (originalThumbList != null && originalThumbList.isStateful()) {
                states[0] = DISABLED_STATE_SET;
                colors[0] = originalThumbList.getColorForState(states[0], 0);
                states[1] = CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = EMPTY_STATE_SET;
                colors[2] = originalThumbList.getDefaultColor();
            } else {
                states[0] = DISABLED_STATE_SET;
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = EMPTY_STATE_SET;
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            tint = new ColorStateList(states, colors);
        } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            // The three button shapes share createButtonTint and differ only in base color:
            // colorButtonNormal, transparent, or colorAccent.
            tint = createButtonTint(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        } else if (resId == R.drawable.abc_btn_borderless_material) {
            tint = createButtonTint(context, Color.TRANSPARENT);
        } else if (resId == R.drawable.abc_btn_colored_material) {
            tint = createButtonTint(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
        } else if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
            tint = AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
        } else if (containsResId((int[]) controlNormalResIds, resId)) {
            tint = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        } else if (containsResId((int[]) defaultTintResIds, resId)) {
            tint = AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
        } else if (containsResId((int[]) checkableResIds, resId)) {
            tint = AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
        } else if (resId == R.drawable.abc_seekbar_thumb_material) {
            tint = AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return tint;
    }
}
