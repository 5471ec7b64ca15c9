/*
 * Serves three callback roles without state. As a filter it keeps task items whose taskId is
 * non-empty. As a supplier it returns IdcSelectorFactory.FactoryHolder.INSTANCE. As a QoS extra it
 * builds a JSON string. The kind argument is ignored, so FIRST, SECOND and THIRD behave the same.
 */
package app.logging;

import android.text.TextUtils;

import app.idc.IdcSelectorFactory;
import app.ntp.NtpClient;
import app.taskconfig.TaskSettings;

import com.google.gson.JsonObject;
import com.google.common.base.Supplier;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;

import io.reactivex.functions.Predicate;

public final class TaskIdPredicate implements Predicate, KSMediaLiveKit.QosExtraInterface, Supplier {
  public static final TaskIdPredicate FIRST = new TaskIdPredicate(0);
  public static final TaskIdPredicate SECOND = new TaskIdPredicate(1);
  public static final TaskIdPredicate THIRD = new TaskIdPredicate(2);

  public TaskIdPredicate(int kind) {
  }

  @Override
  public boolean test(Object taskItem) {
    return !TextUtils.isEmpty(((TaskSettings.TaskItem) taskItem).taskId);
  }

  @Override
  public Object get() {
    return IdcSelectorFactory.FactoryHolder.INSTANCE;
  }

  @Override
  public String getQosExtra() {
    JsonObject root = new JsonObject();
    // client_time is left out when no NTP time is known, giving {}.
    if (NtpClient.getInstance().getNtpTime() != null) {
      root.addProperty("client_time", NtpClient.getInstance().getNtpTime());
    }
    return root.toString();
  }
}
