/*
 * Handles two float-window clicks, chosen by type. Type 0 flips the comment area between folded
 * and expanded; any other type closes the expanded panel through setExpanded(false).
 */
package app.livestream;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class ToggleClickHandler implements Consumer<Object> {
  public final int type;
  public final FloatWindowPresenter presenter;

  @Override
  public final void accept(Object o) {
    switch (type) {
      case 0:
        {
          // 切换评论区的展开/收起
          final boolean expand = !presenter.commentExpandView.isSelected();
          presenter.commentExpandView.setSelected(expand);
          presenter.liveTimer.setVisibility(expand ? View.VISIBLE : View.GONE);
          presenter.timeDot.setVisibility(expand ? View.VISIBLE : View.GONE);
          presenter.commentFoldList.setVisibility(expand ? View.GONE : View.VISIBLE);
          presenter.commentList.setVisibility(expand ? View.VISIBLE : View.GONE);
          presenter.commentBlurView.setVisibility(expand ? View.VISIBLE : View.GONE);
          return;
        }
      default:
        presenter.setExpanded(false);
        return;
    }
  }

  public ToggleClickHandler(FloatWindowPresenter presenter, int type) {
    this.type = type;
    this.presenter = presenter;
  }
}
