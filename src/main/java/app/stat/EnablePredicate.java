package app.stat;

import io.reactivex.functions.Predicate;

import lombok.RequiredArgsConstructor;

/**
 * Used with takeWhile, so a schedule ends the first time checkEnable() returns false.
 */
@RequiredArgsConstructor
public final class EnablePredicate implements Predicate {
  public final AppUsageStatHelper helper;

  @Override
  public boolean test(Object o) {
    return helper.checkEnable();
  }
}
