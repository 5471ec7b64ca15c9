/*
 * Click-down callback shared by two separate CircleIndicatorView classes. Each constructor stores
 * its view with a type tag of 0 or 1. onClickDown casts the view back by that tag and moves the
 * indicator to the stored position, passing the view's current page count.
 */
package widget.indicator;

import com.kwai.library.widget.viewpager.indicator.CircleIndicatorView;

public final class IndicatorPageCallback implements CircleIndicatorView.CircleView.OnClickDownListener, com.velbeno.widget.CircleIndicatorView.CircleView.OnClickDownListener {

    public final int type;
    public final Object view;
    public final int position;

    @Override
    public final void onClickDown() {
        // type is fixed by whichever constructor was used, so the cast matches the stored view;
        // any value other than 0 takes the second class.
        switch(type){
            case 0:
                CircleIndicatorView indicatorView = (CircleIndicatorView) view;
                indicatorView.updateCircles(position, indicatorView.pageCount,true);
                break;
            default:
                com.velbeno.widget.CircleIndicatorView indicator = (com.velbeno.widget.CircleIndicatorView) view;
                indicator.updateIndicator(position, indicator.pageCount, true);
                break;
        }
    }


    public IndicatorPageCallback(CircleIndicatorView indicatorView, int position) {
        type = 0;
        view = indicatorView;
        this.position = position;
    }

    public IndicatorPageCallback(com.velbeno.widget.CircleIndicatorView view, int position) {
        type = 1;
        this.view = view;
        this.position = position;
    }
}
