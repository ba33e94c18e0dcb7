/*
 * Navigation direction to the classify destination, carrying a single int argument named menu.
 * Equality and hashing depend on menu alone.
 */
package app.home2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import util.StringFormatter;
import com.ixrozo.scanner.identify.R;

public final class ActionToClassify implements NavDirections {
  public final int menu;

  public ActionToClassify(int menu) {
    this.menu = menu;
  }

  @NonNull
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // The key must match the argument name the destination reads.
    __outBundle.putInt("menu", this.menu);
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_homeMenuFragment_to_nav_classify;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing exact classes means a subclass instance is never equal to this one.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionToClassify that = (ActionToClassify) object;
    if (menu != that.menu) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Consistent with equals, since equal objects share the same menu value.
    return menu;
  }

  @Override
  public String toString() {
    return StringFormatter.concat(new StringBuilder("ActionHomeMenuFragmentToNavClassify(menu="), menu, ")");
  }
}
