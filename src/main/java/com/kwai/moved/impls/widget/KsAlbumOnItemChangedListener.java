package com.kwai.moved.impls.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives press, selection, drag-swap, release and dismissal events for RecyclerView items.
 */
public interface KsAlbumOnItemChangedListener {

  /**
   * 松开选中的item
   * @param viewHolder
   */
  void onItemClear(RecyclerView.ViewHolder viewHolder);

  /**
   * 删除后
   *
   * @param position
   */
  void onItemDismiss(int position);

  /**
   * 拖动后item交换事件
   *
   * @param srcViewHolder 原始viewHolder
   * @param targetViewHolder 需要交换的viewHolder
   */
  boolean onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder, RecyclerView recyclerView);

  /**
   * 按住不放时回调
   */
  int onItemPress();

  /**
   * 选中item
   * @param viewHolder
   */
  void onItemSelect(RecyclerView.ViewHolder viewHolder);

}
