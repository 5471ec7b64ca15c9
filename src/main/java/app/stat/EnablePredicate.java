/*
 * Keeps a helper's interval stream running only while that helper's checkEnable returns true.
 */
package app.stat;

import io.reactivex.functions.Predicate;

public final class EnablePredicate implements Predicate {
  public final AppUsageStatHelper helper;

  public EnablePredicate(AppUsageStatHelper helper) {
    this.helper = helper;
  }

  @Override
  public boolean test(Object o) {
    return helper.checkEnable();
  }
}
