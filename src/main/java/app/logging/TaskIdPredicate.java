package app.logging;

import android.text.TextUtils;

import app.idc.IdcSelectorFactory;
import app.ntp.NetworkInfo2;
import app.taskconfig.TaskSettings;

import com.google.gson.k_2;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;

import io.reactivex.functions.Predicate;

public final class TaskIdPredicate implements Predicate, KSMediaLiveKit.QosExtraInterface, uo.a_2 {
  /**
   * The kind argument is ignored, so all three instances behave the same.
   */
  public static final TaskIdPredicate FIRST = new TaskIdPredicate(0);
  public static final TaskIdPredicate SECOND = new TaskIdPredicate(1);
  public static final TaskIdPredicate THIRD = new TaskIdPredicate(2);

  public TaskIdPredicate(int kind) {
  }

  @Override
  public boolean test(Object taskItem) {
    // Keeps only task items whose taskId is neither null nor empty.
    return !TextUtils.isEmpty(((TaskSettings.TaskItem) taskItem).taskId);
  }

  @Override
  public Object get() {
    return IdcSelectorFactory.FactoryHolder.INSTANCE;
  }

  @Override
  public String getQosExtra() {
    k_2 root = new k_2();
    // client_time is added only when known; otherwise the result has no client_time entry.
    if (NetworkInfo2.getInfo().getClientTime() != null) {
      root.t("client_time", NetworkInfo2.getInfo().getClientTime());
    }
    return root.toString();
  }
}
