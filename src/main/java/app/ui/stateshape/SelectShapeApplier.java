/*
 * Builds state-dependent backgrounds and text colors for a view from styled attribute groups.
 * applyFromAttributes obtains the TypedArrays, wraps them, calls applyShape and recycles every
 * array afterwards. applyShape builds either a StateListDrawable entry by entry or a single
 * ShapeDrawableFactory drawable and sets it through applyBackground. It also builds a text
 * ColorStateList for a TextView and adds pressed feedback from ColorStateUtils when the boolean at
 * index 0 of stateSelectShapeEnableAttr is true. When xmlStateListDrawableAttrs, checkMarkAttrs
 * and stateLayerDrawablesAttrs are all empty, only that pressed feedback can happen.
 */
package app.ui.stateshape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import params.ParamSource;

import statelist.ShapeDrawableFactory;
import statelist.StateListBuilder;
import statelist.TextColorBuilder;

import typed.TypedArrayWrapper;

public final class SelectShapeApplier {

	/**
	 * True only when every bit of flag is set: flags 6 with flag 2 gives true, but with flag 10
	 * gives 6 & 10 = 2, so false; flag 0 is always true.
	 */
	public static boolean hasFlag(int flags, int flag) {
		return (flags & flag) == flag;
	}


	/**
	 * Each source is cast to TypedArrayWrapper, so any other ParamSource fails with
	 * ClassCastException; exceptions from the builders and the factory propagate to the caller.
	 */
	public static View applyShape(View view, ParamSource xmlStateListDrawableAttrs,
							  ParamSource stateSelectShapeEnableAttr,
							  ParamSource checkMarkAttrs, ParamSource stateLayerDrawablesAttrs, ParamSource stateColorListsAttrs) throws Exception {
		TypedArrayWrapper xmlAttrs = (TypedArrayWrapper) xmlStateListDrawableAttrs;
		if (xmlAttrs.getIndexCount() == 0 && ((TypedArrayWrapper) checkMarkAttrs).getIndexCount() == 0
				&& ((TypedArrayWrapper) stateLayerDrawablesAttrs).getIndexCount() == 0) {
			TypedArrayWrapper enableAttr = (TypedArrayWrapper) stateSelectShapeEnableAttr;
			if (enableAttr.getIndexCount() > 0) {
				if (enableAttr.getBoolean(0, false)) {
					ColorStateUtils.applyPressedState(view);
				}
			}
			return view;
		}
		// A non-empty checkMarkAttrs takes priority and the drawable is then built state by state;
		// xmlStateListDrawableAttrs yields a single shape only when checkMarkAttrs is empty.
		TypedArrayWrapper checkMark = (TypedArrayWrapper) checkMarkAttrs;
		// StateListDrawable
		if (checkMark.getIndexCount() > 0) {
			StateListBuilder builder = new StateListBuilder(xmlAttrs, checkMark, stateColorListsAttrs, stateSelectShapeEnableAttr);
			StateListDrawable stateListDrawable = new StateListDrawable();
			// Indices 0 to 7 add an entry for a state being on, and 8 to 15 for the same state
			// being off: 0/8 checkable, 1/9 checked, 2/10 enabled, 3/11 activated, 4/12 focused,
			// 5/13 hovered, 6/14 pressed, 7/15 selected; any other index adds nothing. A negated
			// state id matches when that state is off.
			for (int i = 0; i < ((TypedArrayWrapper) builder.stateAttrs).getIndexCount(); i++) {
				// Entries are added in the order the indices appear, and a StateListDrawable picks
				// the first matching entry, so an earlier entry shadows a later one that also
				// matches.
				int index = ((TypedArrayWrapper) builder.stateAttrs).getIndex(i);
				if (index == 10) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, -android.R.attr.state_enabled);
				} else if (index == 0) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, android.R.attr.state_checkable);
				} else if (index == 8) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, -android.R.attr.state_checkable);
				} else if (index == 1) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, android.R.attr.state_checked);
				} else if (index == 9) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, -android.R.attr.state_checked);
				} else if (index == 7) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, android.R.attr.state_selected);
				} else if (index == 15) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, -android.R.attr.state_selected);
				} else if (index == 6) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, android.R.attr.state_pressed);
				} else if (index == 14) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, -android.R.attr.state_pressed);
				} else if (index == 4) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, android.R.attr.state_focused);
				} else if (index == 12) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, -android.R.attr.state_focused);
				} else if (index == 5) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, android.R.attr.state_hovered);
				} else if (index == 13) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, -android.R.attr.state_hovered);
				} else if (index == 3) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, android.R.attr.state_activated);
				} else if (index == 11) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, -android.R.attr.state_activated);
				} else if (index == 2) {
					builder.addState(builder.shapeAttrs, builder.stateAttrs, stateListDrawable, index, android.R.attr.state_enabled);
				}
			}
			applyBackground(stateListDrawable, view, xmlAttrs);
		}
		// ShapeStateDrawable
		else if (xmlAttrs.getIndexCount() > 0) {
			// Reached only when checkMarkAttrs is empty and xmlStateListDrawableAttrs is not; the
			// one drawable from ShapeDrawableFactory becomes the background.
			Drawable drawable = ShapeDrawableFactory.create(xmlAttrs, stateColorListsAttrs, stateSelectShapeEnableAttr, true);
			applyBackground(drawable, view, xmlAttrs);
		}

		// text color
		if (view instanceof TextView) {
			// Text colors come from stateLayerDrawablesAttrs and are applied only to a TextView;
			// other views ignore this source.
			TypedArrayWrapper textAttrs = (TypedArrayWrapper) stateLayerDrawablesAttrs;
			if (textAttrs.getIndexCount() > 0) {
				TextColorBuilder builder = new TextColorBuilder(textAttrs);
				// Both arrays are sized to the number of indices present, one slot per index,
				// before the loop runs.
				builder.states = new int[textAttrs.getIndexCount()][];
				builder.colors = new int[((TypedArrayWrapper) builder.attrs).getIndexCount()];
				// Here the pairs are nine apart, with the lower index for the state being on: 0/9
				// activated, 1/10 active, 2/11 checkable, 3/12 checked, 4/13 enabled, 5/14
				// expanded, 6/15 focused, 7/16 pressed, 8/17 selected.
				for (int i = 0; i < ((TypedArrayWrapper) builder.attrs).getIndexCount(); i++) {
					int index = ((TypedArrayWrapper) builder.attrs).getIndex(i);
					if (index == 2) {
						builder.addState(builder.attrs, index, android.R.attr.state_checkable);
					} else if (index == 11) {
						builder.addState(builder.attrs, index, -android.R.attr.state_checkable);
					} else if (index == 3) {
						builder.addState(builder.attrs, index, android.R.attr.state_checked);
					} else if (index == 12) {
						builder.addState(builder.attrs, index, -android.R.attr.state_checked);
					} else if (index == 4) {
						builder.addState(builder.attrs, index, android.R.attr.state_enabled);
					} else if (index == 13) {
						builder.addState(builder.attrs, index, -android.R.attr.state_enabled);
					} else if (index == 8) {
						builder.addState(builder.attrs, index, android.R.attr.state_selected);
					} else if (index == 17) {
						builder.addState(builder.attrs, index, -android.R.attr.state_selected);
					} else if (index == 7) {
						builder.addState(builder.attrs, index, android.R.attr.state_pressed);
					} else if (index == 16) {
						builder.addState(builder.attrs, index, -android.R.attr.state_pressed);
					} else if (index == 6) {
						builder.addState(builder.attrs, index, android.R.attr.state_focused);
					} else if (index == 15) {
						builder.addState(builder.attrs, index, -android.R.attr.state_focused);
					} else if (index == 0) {
						builder.addState(builder.attrs, index, android.R.attr.state_activated);
					} else if (index == 9) {
						builder.addState(builder.attrs, index, -android.R.attr.state_activated);
					} else if (index == 1) {
						builder.addState(builder.attrs, index, android.R.attr.state_active);
					} else if (index == 10) {
						builder.addState(builder.attrs, index, -android.R.attr.state_active);
					} else if (index == 5) {
						builder.addState(builder.attrs, index, android.R.attr.state_expanded);
					} else if (index == 14) {
						builder.addState(builder.attrs, index, -android.R.attr.state_expanded);
					}
				}
				((TextView) view).setTextColor(new ColorStateList(builder.states, builder.colors));
			}
		}

		// Pressed feedback is applied last, on top of whatever background and text colors were set
		// above; unlike the early path, no count check is made here.
		if (((TypedArrayWrapper) stateSelectShapeEnableAttr).getBoolean(0, false)) {
			ColorStateUtils.applyPressedState(view);
		}
		return view;
	}


	/**
	 * Always recycles the arrays in finally, whether applyShape returns or throws; an exception is
	 * printed and the view is returned, possibly partly styled.
	 */
	public static View applyFromAttributes(Context context, AttributeSet attrs, View view) {


		TypedArray xmlStateListDrawableAttrs = null;
		TypedArray checkMarkAttrs = null;
		TypedArray stateColorListsAttrs = null;
		TypedArray stateLayerDrawablesAttrs = null;
		TypedArray shapeState = null;
		int stateMaskSelectorResId = 0;
		xmlStateListDrawableAttrs = context.obtainStyledAttributes(attrs, StateAttrs.attrsGroupC);
		checkMarkAttrs = context.obtainStyledAttributes(attrs, StateAttrs.attrsGroupD);
		stateColorListsAttrs = context.obtainStyledAttributes(attrs, StateAttrs.attrsGroupE);
		stateLayerDrawablesAttrs = context.obtainStyledAttributes(attrs, StateAttrs.attrsGroupF);
		// Index 23 of group C holds a style resource id; when it is non-zero, group A is read with
		// it as the default style resource, otherwise shapeState stays null.
		stateMaskSelectorResId = xmlStateListDrawableAttrs.getResourceId(23, 0);
		if (stateMaskSelectorResId != 0) {
			shapeState = context.obtainStyledAttributes(attrs, StateAttrs.attrsGroupA, 0, stateMaskSelectorResId);
		}

		// applyShape takes the arrays by position after the view: group C, D, E, F, then the group
		// A array, which may be null.
		try {
			// 应用所有属性
			return applyShape(view, new TypedArrayWrapper(xmlStateListDrawableAttrs), new TypedArrayWrapper(checkMarkAttrs),
                    new TypedArrayWrapper(stateColorListsAttrs), new TypedArrayWrapper(stateLayerDrawablesAttrs), new TypedArrayWrapper(shapeState));
		}catch (Exception e) {
			e.printStackTrace();
			return view;

		} finally {
			if (xmlStateListDrawableAttrs != null) {
				xmlStateListDrawableAttrs.recycle();
			}
			if (checkMarkAttrs != null) {
				checkMarkAttrs.recycle();
			}
			if (stateColorListsAttrs != null) {
				stateColorListsAttrs.recycle();
			}
			if (stateLayerDrawablesAttrs != null) {
				stateLayerDrawablesAttrs.recycle();
			}
			if (shapeState != null) {
				shapeState.recycle();
			}

		}
	}

	/**
	 * The shift applies only when indices 34 and 33 are both present; with either one missing,
	 * content becomes the background as it is.
	 */
	public static void applyBackground(Drawable content, View view, ParamSource xmlStateListDrawableAttrs) {
		TypedArrayWrapper wrapper = (TypedArrayWrapper) xmlStateListDrawableAttrs;
		if (wrapper.hasValue(34) && wrapper.hasValue(33)) {
			float thickness = wrapper.getFloat(34, 0);
			int gravity = wrapper.getInt(33, 0);
			// each side is inset by the thickness when its flag is set, outset otherwise
			float left = hasFlag(gravity, 2) ? thickness : -thickness;
			float top = hasFlag(gravity, 4) ? thickness : -thickness;
			float right = hasFlag(gravity, 8) ? thickness : -thickness;
			float bottom = hasFlag(gravity, 16) ? thickness : -thickness;
			// Example: thickness 4 with gravity 6 sets flags 2 and 4, giving insets 4, 4, -4, -4,
			// so the layer keeps its size and moves 4 px right and 4 px down.
			LayerDrawable shiftDrawable = new LayerDrawable(new Drawable[]{content});
			// The int casts truncate toward zero: 2.7 becomes 2 and -2.7 becomes -2.
			shiftDrawable.setLayerInset(0, (int) left, (int) top, (int) right, (int) bottom);
			view.setBackground(shiftDrawable);
		} else {
			view.setBackground(content);
		}
	}


}
