// Replacement for library com.joaquimley.faboptions (not served by any registry here): a toggle button that opens a row of buttons built from a menu.
package com.joaquimley.faboptions;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.valvatec.flashvault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu comes from app:button_menu. Each item becomes an ImageButton (id = item id, icon =
 * item icon, content description = item title), hidden until the toggle button opens the row.
 * A click on an item closes the row and goes to the listener set with setOnClickListener.
 */
public class FabOptions extends LinearLayout {

    private static final int COLOR = 0xFF009688;

    private final List<View> buttons = new ArrayList<>();
    private final ImageButton toggle;
    private OnClickListener listener;
    private boolean open;

    public FabOptions(Context context) {
        this(context, null);
    }

    public FabOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        toggle = button(android.R.drawable.ic_input_add);
        toggle.setContentDescription("options");
        toggle.setOnClickListener(v -> setOpen(!open));
        addView(toggle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabOptions);
        int menu = a.getResourceId(R.styleable.FabOptions_button_menu, 0);
        a.recycle();
        if (menu != 0) setButtonsMenu(menu);
    }

    private ImageButton button(int icon) {
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        ImageButton b = new ImageButton(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(COLOR);
        b.setBackground(circle);
        if (icon != 0) b.setImageResource(icon);
        LayoutParams lp = new LayoutParams(size, size);
        lp.setMargins(size / 8, size / 8, size / 8, size / 8);
        b.setLayoutParams(lp);
        return b;
    }

    public void setButtonsMenu(int menuRes) {
        for (View b : buttons) removeView(b);
        buttons.clear();
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new android.view.MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ImageButton b = button(0);
            b.setId(item.getItemId());
            b.setImageDrawable(item.getIcon());
            b.setContentDescription(item.getTitle());
            b.setVisibility(open ? VISIBLE : GONE);
            b.setOnClickListener(v -> {
                setOpen(false);
                if (listener != null) listener.onClick(v);
            });
            buttons.add(b);
            addView(b, buttons.size() - 1);
        }
    }

    private void setOpen(boolean open) {
        this.open = open;
        toggle.setRotation(open ? 45f : 0f);
        for (View b : buttons) b.setVisibility(open ? VISIBLE : GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
