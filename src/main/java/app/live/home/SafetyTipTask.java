/*
 * Decides whether to show the weekly safety tip before the game guide. The time the tip was last
 * shown is read from the rule preferences and compared with now, using calendar weeks that start
 * on Monday. If both fall in the same week, or the activity cannot host a support dialog, the game
 * guide is shown right away. Otherwise a SafetyTipDialog is shown, and its dismiss listener opens
 * the game guide. Either way, the guide follows.
 */
package app.live.home;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.prefs.LiveRulePreferences;
import live.dialog.SafetyTipDialog;
import ui.util.DateFormats;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SafetyTipTask implements Runnable {
    public final GameGuidePresenter presenter;
    public SafetyTipTask(GameGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {

        // The default 0 is the epoch. That is years away from now, so no branch below matches and
        // the tip is shown.
        long lastShownTime = LiveRulePreferences.preferences.getLong("LastSafetyTipDialogShowTime", 0L);
        SimpleDateFormat sdf = DateFormats.dateTimeFormat;
        Calendar lastShownCal = Calendar.getInstance();
        lastShownCal.setFirstDayOfWeek(Calendar.MONDAY);
        Calendar nowCal = Calendar.getInstance();
        nowCal.setFirstDayOfWeek(Calendar.MONDAY);
        lastShownCal.setTimeInMillis(lastShownTime);
        // The difference is last minus now, so 1 means the stored year is ahead of the current
        // one, and -1 means it is a year behind.
        int yearDiff = lastShownCal.get(Calendar.YEAR) - nowCal.get(Calendar.YEAR);
        boolean sameWeek = false;
        if (yearDiff == 0) {
            // Within one year, the weeks must match, and the months must be at most one apart. The
            // month check guards against weeks numbered the same at the two ends of a year.
            sameWeek = lastShownCal.get(Calendar.WEEK_OF_YEAR) == nowCal.get(Calendar.WEEK_OF_YEAR)
                    && Math.abs(lastShownCal.get(Calendar.MONTH) - nowCal.get(Calendar.MONTH)) <= 1;
        } else if (yearDiff == 1 && nowCal.get(Calendar.MONTH) == Calendar.DECEMBER) {
            // A stored year one ahead while now is in December is judged by week number alone. A
            // late-December day that Calendar counts as week 1 matches an early-January day in
            // week 1.
            sameWeek = lastShownCal.get(Calendar.WEEK_OF_YEAR) == nowCal.get(Calendar.WEEK_OF_YEAR);
        } else if (yearDiff == -1 && lastShownCal.get(Calendar.MONTH) == Calendar.DECEMBER && nowCal.get(Calendar.MONTH) == Calendar.JANUARY) {
            // Across a year boundary, a December show and a January now count as the same week
            // when Calendar numbers both as the same week.
            sameWeek = lastShownCal.get(Calendar.WEEK_OF_YEAR) == nowCal.get(Calendar.WEEK_OF_YEAR);
        }

        // Skip the safety tip if it was already shown in the current week
        if (sameWeek || !(presenter.getActivity() instanceof FragmentActivity)) {
            GameGuidePresenter.showGameGuide(presenter);
            return;
        }


        final GameGuidePresenter presenter = this.presenter;
        // Showing the guide from onDismiss makes it follow the tip, whichever way the tip is
        // closed.
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                GameGuidePresenter.showGameGuide(presenter);
            }
        };

        FragmentManager manager = ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager();

        SafetyTipDialog dialog = new SafetyTipDialog();
        dialog.setArguments(new Bundle());
        dialog.cancelable = false;
        // The dialog is marked not cancelable, but it can still be closed by a touch outside, and
        // that also leads to the guide.
        dialog.cancelOnTouchOutside = true;
        dialog.dismissListener = dismissListener;
        // A fixed tag names this dialog in the fragment manager, unlike the guide dialog's empty
        // tag.
        dialog.dialogTag = "LiveAlertReminderDialog";
        dialog.showDialog(manager, "LiveAlertReminderDialog");
    }
}
