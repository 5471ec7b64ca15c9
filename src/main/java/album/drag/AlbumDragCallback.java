/*
 * Lets album thumbnails be reordered by dragging in four directions, and reports each drag phase
 * to a KsAlbumOnItemChangedListener: selection, every move and clearing. When a drag starts, the
 * item's adapter position is recorded. onMove keeps the latest target position, and when the
 * gesture goes idle a changed position is logged as a click event. getMovementFlags stores the
 * RecyclerView, which chooseDropTarget later reads in grid mode. gridLayout, clampEnabled and the
 * offset fields tune how targets are chosen and how the item is drawn vertically.
 */
package album.drag;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kwai.moved.impls.widget.KsAlbumOnItemChangedListener;
import com.velbeno.utility.AppConstants;

import java.util.List;
import java.util.Objects;

import app.album.AlbumDependencies;
import kotlin.jvm.internal.Intrinsics;

import app.ui.activity.AppContextHolder;

/**
 * 图片拖拽逻辑处理类
 */
public class AlbumDragCallback extends ItemTouchHelper.Callback {

    /**
     * Adapter position of the held item when the drag began. When the gesture goes idle it is
     * compared with currentPosition to decide whether a reorder is logged.
     */
    public int startPosition = 0;
    /**
     * Adapter position of the last target accepted by onMove. It still equals startPosition if the
     * item was dropped where it started.
     */
    public int currentPosition = 0;

    public final KsAlbumOnItemChangedListener changeListener;
    public boolean longPressDragEnabled;

    // 是否固定拖动项不能越过容器边界
    public boolean clampEnabled;
    /**
     * Lower and upper bounds for the drawn vertical offset, used only while clampEnabled is true.
     * Both start at 0, so turning the clamp on without setting them keeps the item fixed
     * vertically.
     */
    public float minSwipeOffset = 0.0F;
    public float maxSwipeOffset = 0F;

    /**
     * When true, drop targets are judged at their midpoints and the move threshold becomes 0. The
     * flag is set from outside this class.
     */
    public boolean gridLayout = false;

    /**
     * Stored in getMovementFlags. chooseDropTarget reads it when gridLayout is true, so it relies
     * on getMovementFlags having run for this RecyclerView first.
     */
    public RecyclerView recyclerView;

    public AlbumDragCallback(KsAlbumOnItemChangedListener changeListener,
                             int businessType, boolean longPressDragEnabled) {
        super();
        this.changeListener = changeListener;
        this.longPressDragEnabled = longPressDragEnabled;
    }

    // 根据拖动方向，在候选项中选出距离最大且满足越界条件的目标
    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        // right and bottom are the dragged item's edges at its drawn position. dx and dy compare
        // that position with its laid-out position to give the drag direction on each axis.
        int right = selected.itemView.getWidth() + curX;
        int bottom = selected.itemView.getHeight() + curY;
        int dx = curX - selected.itemView.getLeft();
        int dy = curY - selected.itemView.getTop();
        int size = dropTargets.size();
        int halfWidth = selected.itemView.getWidth() / 2;
        RecyclerView.ViewHolder winner = null;
        // Starts below any real score: a diff must be strictly nonzero to qualify, so every
        // candidate scores at least 1. When none qualifies the method returns null and no move
        // happens.
        int winnerScore = -1;
        for (int index = 0; index < size; index++) {
            RecyclerView.ViewHolder target = dropTargets.get(index);
            if (dx > 0) {
                int targetRight = target.itemView.getRight();
                // Example for a rightward drag in grid mode: the selected item spans 200 to 300,
                // width 100, and is drawn at curX 260, so right is 360. A target spanning 300 to
                // 400 has its right edge taken as 350, diff is -10, and it qualifies with score
                // 10. Without the midpoint shift diff would be 40 and it would not qualify yet.
                // The last adapter item keeps its full right edge.
                if (gridLayout && target.getAdapterPosition() < recyclerView.getAdapter().getItemCount() - 1) {
                    targetRight -= halfWidth;
                }
                int diff = targetRight - right;
                if (diff < 0 && target.itemView.getRight() > selected.itemView.getRight()) {
                    int score = Math.abs(diff);
                    // A larger score means the dragged edge has gone further past the target's
                    // reference edge. All four direction checks share winnerScore, so on a
                    // diagonal drag the deepest overlap on either axis wins.
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
            if (dx < 0) {
                int targetLeft = target.itemView.getLeft();
                if (gridLayout) {
                    targetLeft += halfWidth;
                }
                int diff = targetLeft - curX;
                if (diff > 0 && target.itemView.getLeft() < selected.itemView.getLeft()) {
                    int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
            if (dy < 0) {
                int targetTop = target.itemView.getTop();
                if (gridLayout) {
                    targetTop += selected.itemView.getHeight() / 2;
                }
                int diff = targetTop - curY;
                if (diff > 0 && target.itemView.getTop() < selected.itemView.getTop()) {
                    int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
            if (dy > 0) {
                int targetBottom = target.itemView.getBottom();
                if (gridLayout) {
                    targetBottom -= selected.itemView.getHeight() / 2;
                }
                int diff = targetBottom - bottom;
                if (diff < 0 && target.itemView.getBottom() > selected.itemView.getBottom()) {
                    int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
        }
        return winner;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    // 拖动状态变化
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 为空闲状态
        if (actionState != 0) {
            Objects.toString(viewHolder);
            int level = AppConstants.LOG_LEVEL;
            changeListener.onItemSelect(viewHolder);
        }

        // 2 为拖动状态
        if (actionState == 2) {
            startPosition = viewHolder.getAdapterPosition();
            currentPosition = startPosition;

        } else if (actionState == 0) {
            // Only a drag that ended at a new position is reported; a drop at the starting
            // position logs nothing.
            if (startPosition != currentPosition) {
                //换位置
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.name = "CHANGE_PICTURE_INDEX";
                elementPackage.type = 1;
                ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
                event.type = 1;
                event.elementPackage = elementPackage;
                AlbumDependencies configuration = AppContextHolder.configuration;
                // If the configuration is missing, the Kotlin intrinsic throws instead of logging,
                // so the holder must be initialised before any reorder completes.
                if (configuration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
                    throw null;
                }
                configuration.getLogger().logClick(event);
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 记录recyclerView
        this.recyclerView = recyclerView;
        // 拖动方向为上下左右，不支持滑动
        return 983055;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // RecyclerView rejects adapter notifications during a layout pass, so the listener is not
        // called while layout is being computed or when there is no RecyclerView.
        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            changeListener.onItemClear(viewHolder);
        }
    }


    @Override
    public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // The threshold is the fraction of the item's size it must travel before drop targets are
        // sought. It is 0 in grid mode, so chooseDropTarget's midpoint rules decide alone;
        // otherwise it is 0.5.
        return gridLayout ? 0 : 0.5f;
    }

    /**
     * 拖拽时的实时处理
     * 进行当前位置的更新
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The position is recorded before the listener moves the data. Returning true tells
        // ItemTouchHelper the move was accepted, and the later idle state compares against this
        // position.
        currentPosition = target.getAdapterPosition();
        changeListener.onItemMove(viewHolder, target, recyclerView);
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Objects.toString(viewHolder);
        int level = AppConstants.LOG_LEVEL;
        // 是否存在拖动越界的问题需要处理
        if (clampEnabled) {
            if (dY < minSwipeOffset) {
                dY = minSwipeOffset;
            } else if (dY > maxSwipeOffset) {
                dY = maxSwipeOffset;
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
