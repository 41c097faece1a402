/*
 * An immutable value for one MenuView entry. When the entry is tapped, MenuView reports its id
 * together with its position. The title may be null, and MenuView leaves it out in style 0.
 */
package br.com.dalvelio.probass.a;

import android.graphics.drawable.Drawable;

/** One entry of a MenuView: its id, its title (none in an icon-only menu) and its icon. */
public class MenuItem {
  private final int id;
  private final String title;
  private final Drawable icon;

  public MenuItem(int id, String title, Drawable icon) {
    this.id = id;
    this.title = title;
    this.icon = icon;
  }

  public int getId() {
    return this.id;
  }

  public String getTitle() {
    return this.title;
  }

  public Drawable getIcon() {
    return this.icon;
  }
}
