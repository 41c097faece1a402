/*
 * A dark vertical list of TextViews, one per added item, meant to sit alone inside a
 * RelativeLayout. show works as a toggle: an empty layout gets this menu centred, and a layout
 * with any child is emptied instead. Each item's click handler removes the menu from its parent
 * before calling the listener, so the listener finds the layout already empty.
 */
package br.com.dalvelio.probass.a;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A column of menu items in the middle of a layout; style 1 shows icon and title, style 0 the icon only.
 * A tap on an item closes the menu and reports the item.
 */
public class MenuView extends LinearLayout {
  public interface MenuListener {
    void onItemClick(MenuView menuView, int pos, int id);
  }

  private final int style;
  private MenuListener listener;

  public MenuView(Context context, int style) {
    super(context);
    this.style = style;
    setOrientation(VERTICAL);
    setBackgroundColor(Color.rgb(32, 32, 32));
  }

  public void addItem(final MenuItem item) {
    // The position is the child count at the time the item is added, so items are numbered 0, 1, 2
    // in the order they were added.
    final int pos = getChildCount();
    TextView view = new TextView(getContext());
    // Style 0 sets no text, so only the icon shows.
    view.setText(this.style == 1 ? item.getTitle() : null);
    view.setTextColor(Color.WHITE);
    view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
    view.setCompoundDrawablePadding(16);
    view.setPadding(16, 16, 16, 16);
    view.setOnClickListener(v -> {
      ((RelativeLayout) getParent()).removeView(this);
      if (this.listener != null) {
        this.listener.onItemClick(this, pos, item.getId());
      }
    });
    addView(view);
  }

  public void setOnItemClickListener(MenuListener listener) {
    this.listener = listener;
  }

  /** Puts the menu in the layout; where a menu already stands there, takes that one away instead. */
  public void show(RelativeLayout layout) {
    // Any child counts, not only a menu, so calling show on a layout that already holds any view
    // removes all of its views.
    if (layout.getChildCount() > 0) {
      layout.removeAllViews();
      return;
    }
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    layout.addView(this, params);
  }
}
