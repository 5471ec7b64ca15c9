/*
 * Turns RecyclerView scroll callbacks into pager events for the listeners that pager supplies:
 * page scrolled, page selected and scroll state changed. A drag moves scrollPhase to 1 and records
 * the page it started from. A release sets settlePending, and the next onScrolled (or the idle
 * callback) measures the position through computeScrollInfo and picks the selected page. Idle is
 * reported and all state is reset once the pager rests aligned. The fields and the reused
 * scrollInfo carry state between these callbacks, so they must arrive in RecyclerView's normal
 * order.
 */
package com.kwai.library.widget.viewpager;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL;
import static androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING;
import static androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE;
import static androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.kwai.library.widget.viewpager.RecyclerViewPager.OnPageChangeListener;

import java.util.Locale;

public final class PagerScrollListener extends RecyclerView.OnScrollListener {

  /**
   * Fallback for page views whose layout params carry no margins, so the margin reads in
   * computeScrollInfo see zeros; all listeners share this one static instance.
   */
  public static final MarginLayoutParams defaultMargins = new MarginLayoutParams(MATCH_PARENT, MATCH_PARENT);

  static {
    defaultMargins.setMargins(0, 0, 0, 0);
  }

  @NonNull
  public final LinearLayoutManager layoutManager;

  /**
   * Reused by every computeScrollInfo call and read again by the idle branch of
   * onScrollStateChanged, so it holds the last measured offset.
   */
  public ScrollInfo scrollInfo;

  public RecyclerViewPager.PagerCallback pager;
  public int scrollPhase;              // 主动拖动 -> 自动滑向目标
  public int scrollState;
  public boolean dragged;              // 是否被拖动
  /**
   * Page the current drag is judged against; page selection is dispatched only when the new page
   * differs from it.
   */
  public int lastSettledPage;
  /**
   * Set when a drag is released; the next onScrolled or the idle callback consumes it to choose
   * the selected page.
   */
  public boolean settlePending;
  public int pendingPage;              // 点击或者释放后动画正在滑动

  public PagerScrollListener(@NonNull LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    this.scrollInfo = new ScrollInfo();

    reset();
  }

  public final void dispatchPageScrolled(int snapPosition, float offset, int pixels) {
    if (pager != null) {
      for (OnPageChangeListener listener : pager.listeners()) {
        listener.onPageScrolled(snapPosition, offset, pixels);
      }
    }
  }

  /**
   * Sets the pager's current page before notifying, passes the old previous page to listeners,
   * then stores the current page as previous for the next call.
   */
  public final void dispatchPageSelected(int position) {
    if (pager != null) {
      pager.currentPage(position);
      int previous = pager.previousPage();
      for (OnPageChangeListener listener : pager.listeners()) {
        listener.onPageSelected(position, previous);
      }
      pager.previousPage(pager.currentPage());
    }
  }

  /**
   * Drops a repeated state so listeners see each change once, and ignores every call while phase
   * is 3 and the state is idle.
   */
  public final void dispatchScrollState(int state) {
    if (scrollPhase == 3 && this.scrollState == SCROLL_STATE_IDLE) {
      return;
    }
    if (this.scrollState == state) {
      return;
    }
    this.scrollState = state;
    if (pager != null) {
      for (OnPageChangeListener listener : pager.listeners()) {
        listener.onPageScrollStateChanged(state);
      }
    }
  }

  public final int getCurrentPosition() {
    return layoutManager.j();
  }

  public final void reset() {
    scrollPhase = 0;
    scrollState = SCROLL_STATE_IDLE;
    scrollInfo.reset();

    // NO_POSITION is -1, the same value the callbacks compare pendingPage against.
    pendingPage = lastSettledPage = RecyclerView.NO_POSITION;
    dragged = settlePending = false;
  }

  /**
   * Measures how far the page at layoutManager.j() has moved past its margin-adjusted start, e.g.
   * width 1080, left -270 and no margin give offsetPixels 270 and offsetRatio 0.25; with no
   * position or no attached view it returns the cleared info with offsetPage -1.
   */
  public final ScrollInfo computeScrollInfo() {
    ScrollInfo scrollInfo = this.scrollInfo;

    int p = scrollInfo.offsetPage = layoutManager.j();
    if (p == RecyclerView.NO_POSITION) {
      return scrollInfo.reset();
    }

    View view = layoutManager.findViewByPosition(p);
    if (view == null) {
      return scrollInfo.reset();
    }

    MarginLayoutParams mp = view.getLayoutParams() instanceof MarginLayoutParams
        ? (MarginLayoutParams) view.getLayoutParams()
        : defaultMargins;

    int size, offset;

    boolean horizontal = layoutManager.a == HORIZONTAL;
    if (horizontal) {
      size = view.getWidth();
      if (layoutManager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL) {
        offset = size + mp.leftMargin + mp.rightMargin - view.getRight() - mp.rightMargin;
      } else {
        offset = view.getLeft() - mp.leftMargin;
      }
    } else {
      size = view.getHeight();
      offset = view.getTop() - mp.topMargin;
    }

    scrollInfo.offsetPixels = -offset;
    if (scrollInfo.offsetPixels < 0) {
      throw new IllegalStateException(String.format(Locale.US,
          "Page can only be offset by a positive amount, not by %d", scrollInfo.offsetPixels));
    }
    // A zero-size view gives ratio 0 instead of a division by zero.
    scrollInfo.offsetRatio = size == 0 ? 0 : (float) scrollInfo.offsetPixels / size;
    return scrollInfo;
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
    // A new drag, including one that interrupts an animation, starts phase 1; the animation's
    // pendingPage becomes the baseline, so the drag is judged against where the pager was heading.
    if (scrollPhase != 1 && newState == SCROLL_STATE_DRAGGING) {
      scrollPhase = 1;      // 拖动

      if (pendingPage != -1) {
        lastSettledPage = pendingPage;
        pendingPage = -1;
      } else {
        lastSettledPage = getCurrentPosition();
      }

      dispatchScrollState(SCROLL_STATE_DRAGGING);

      return;
    }

    if (scrollPhase == 1 && newState == SCROLL_STATE_SETTLING) {

      // dragged is set only by onScrolled, so false here means no movement since the drag began
      // and only a zero offset is reported.
      if (!dragged) {
        dispatchPageScrolled(getCurrentPosition(), 0f, 0);
      } else {
        dispatchScrollState(SCROLL_STATE_SETTLING);
        settlePending = true;
        dragged = false;
      }

      return;
    }

    if (scrollPhase == 1 && newState == SCROLL_STATE_IDLE) {

      // A drag released with zero offset never reports settling, so the release is handled here as
      // if it had.
      if (scrollState == SCROLL_STATE_DRAGGING && scrollInfo.offsetPixels == 0) {
        if (!dragged) {
          dispatchPageScrolled(getCurrentPosition(), 0f, 0);
        } else {
          settlePending = true;
          dragged = false;
        }
      }

      // While movement is still reported, the alignment check at the end of onScrolled finishes
      // the gesture instead.
      if (!dragged) {
        if (settlePending) {
          computeScrollInfo();
          if (lastSettledPage != scrollInfo.offsetPage) {
            dispatchPageSelected(scrollInfo.offsetPage);
          }
        }

        dispatchScrollState(SCROLL_STATE_IDLE);

        reset();
      }

    }
  }

  @Override
  public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
    dragged = true;

    ScrollInfo scrollInfo = computeScrollInfo();

    if (settlePending) {
      settlePending = false;

      // Forward means dy > 0, or dy == 0 with dx moving toward the end: in LTR, dx > 0 makes dx <
      // 0 false, which equals the false RTL test, so start is true.
      final boolean start = dy > 0 || dy == 0 && dx < 0 == (layoutManager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL);
      // A forward move with a partial offset targets the next page, e.g. offsetPage 2,
      // offsetPixels 100 moving forward gives pendingPage 3; an aligned page is its own target.
      pendingPage = start && scrollInfo.offsetPixels != 0
          ? scrollInfo.offsetPage + 1
          : scrollInfo.offsetPage;
      if (lastSettledPage != pendingPage) {
        dispatchPageSelected(pendingPage);
      }
    }

    dispatchPageScrolled(scrollInfo.offsetPage, scrollInfo.offsetRatio, scrollInfo.offsetPixels);

    // Ends the gesture once the pager rests aligned on its target, or with no target, while not
    // being dragged.
    if ((scrollInfo.offsetPage == pendingPage || pendingPage == -1)
        && scrollInfo.offsetPixels == 0
        && scrollState != SCROLL_STATE_DRAGGING) {
      dispatchScrollState(SCROLL_STATE_IDLE);
      reset();
    }
  }

  public static final class ScrollInfo {

    public float offsetRatio;

    public int offsetPixels;

    public int offsetPage;

    /**
     * Returns this so callers can return the cleared snapshot directly.
     */
    public ScrollInfo reset() {
      this.offsetPage = -1;
      this.offsetRatio = 0f;
      this.offsetPixels = 0;
      return this;
    }

  }
}
