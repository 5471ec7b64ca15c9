/*
 * Turns a channel's stored log records into one protobuf batch and uploads it synchronously.
 * buildBatchEvent parses each record's payload into a ReportEvent and stamps sequence and channel
 * metadata on it. uploadRecords then skips empty batches, and also skips batches made only of API
 * cost events when a debug logger host is set. Otherwise it blocks on an UploadTask observable for
 * the server response. The response's next request period gets a 100 ms floor and, in debug
 * builds, a configured cap. A disabled debug logger flag in the response clears the stored debug
 * config, and any exception is reported to the core and yields null.
 */
package app.report;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.config.LogResponse;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.protobuf.log.nano.ClientCommon;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.upload.response.KanasLogResponse;
import com.kwai.middleware.azeroth.Azeroth2;

import app.report.api.Reporter;
import app.report.api.ReportListener;
import com.velbeno.gifshow.log.DebugLoggerConfig;
import app.evmero.task.EvmeroManager;
import log.storage.DurationStore;
import common.StringChecks;

import io.reactivex.Observable;

import java.util.List;

/**
 * Uploads stored log records for one channel as a single Evmero batch.
 */
public class EvmeroReporter implements Reporter {
   public final Channel channel;

   public EvmeroReporter(Channel channel) {
      this.channel = channel;
   }

   /**
    * The event array matches records in length and order, and an empty list yields an empty array.
    * A payload that fails to parse becomes an empty event with a fresh commonPackage, so the
    * metadata below can still be written to it.
    */
   public final ClientLog.BatchReportEvent buildBatchEvent(List<LogRecord> records) {
      ClientLog.BatchReportEvent batch = new ClientLog.BatchReportEvent();
      batch.event = new ClientLog.ReportEvent[records.size()];

      for(int i = 0; i < records.size(); ++i) {
         LogRecord record = records.get(i);

         try {
            batch.event[i] = MessageNano.mergeFrom(new ClientLog.ReportEvent(), record.payload());
         } catch (InvalidProtocolBufferNanoException e) {
            batch.event[i] = new ClientLog.ReportEvent();
            batch.event[i].commonPackage = new ClientCommon.CommonPackage();
         }

         batch.event[i].clientIncrementId = record.seqId();
         batch.event[i].clientTimestamp = record.clientTimestamp();
         ClientCommon.AdditionalSeqIdPackage seqIdPackage = new ClientCommon.AdditionalSeqIdPackage();
         Channel recordChannel = record.channelType();
         int channelType;
         // Channel codes: REAL_TIME is 1, HIGH_FREQ is 2, NORMAL is 3, and any other value,
         // including null, is 0.
         if(recordChannel == Channel.REAL_TIME) {
            channelType = 1;
         } else if(recordChannel == Channel.HIGH_FREQ) {
            channelType = 2;
         } else if(recordChannel == Channel.NORMAL) {
            channelType = 3;
         } else {
            channelType = 0;
         }

         seqIdPackage.channel = channelType;
         seqIdPackage.channelSeqId = record.channelSeqId();
         seqIdPackage.customType = record.customType();
         seqIdPackage.customSeqId = record.customSeqId();
         batch.event[i].commonPackage.additionalSeqIdPackage = seqIdPackage;
      }

      return batch;
   }

   public LogResponse uploadRecords(List<LogRecord> records, ReportListener listener) {
      try {
         ClientLog.BatchReportEvent batch = buildBatchEvent(records);
         // This null means nothing was sent, and callers receive the same null as on failure.
         if(batch.event.length == 0) {
            return null;
         }

         DebugLoggerConfig debugConfig = EvmeroCore.Holder.INSTANCE.debugLoggerConfig;
         if(debugConfig != null && !StringChecks.isEmpty(debugConfig.mHost)) {
            // a batch made only of API cost events is not uploaded while a debug logger config is set
            ClientLog.ReportEvent[] events = batch.event;
            // Starts false, so a null array counts as mixed and is uploaded; a single event
            // lacking an API cost stat clears the flag.
            boolean onlyApiCostEvents = false;
            if(events != null) {
               onlyApiCostEvents = true;
               for(ClientLog.ReportEvent event : events) {
                  ClientStat.StatPackage statPackage = event.statPackage;
                  if(statPackage == null || statPackage.apiCostDetailStatEvent == null) {
                     onlyApiCostEvents = false;
                     break;
                  }
               }
            }

            if(onlyApiCostEvents) {
               return null;
            }
         }

         // blockingLast waits on this thread for the one onNext that EmitterCallback emits; an
         // onError from it is rethrown and caught below.
         KanasLogResponse response = (KanasLogResponse)Observable.create(new UploadTask(this, batch, listener)).blockingLast();
         Long nextRequestPeriodInMs = response.nextRequestPeriodInMs;
         // Example: a server period of 40 becomes 100, 5000 stays 5000, and a missing period
         // becomes 100.
         if(nextRequestPeriodInMs == null) {
            response.nextRequestPeriodInMs = 100L;
         } else {
            response.nextRequestPeriodInMs = Math.max(100L, nextRequestPeriodInMs.longValue());
         }

         // When Azeroth2.DEBUG is set, the configured maximum is applied after the floor, so a maximum
         // below 100 wins.
         if(Azeroth2.DEBUG) {
            response.nextRequestPeriodInMs = Math.min(EvmeroManager.Holder.INSTANCE.config.getLogReportIntervalMs(),
                  response.nextRequestPeriodInMs.longValue());
         }

         // A disabled flag clears both the in-memory config and its persisted copy, so later
         // uploads no longer apply the API cost filter above.
         if(!response.mDebugLoggerConfigEnable) {
            EvmeroCore.Holder.INSTANCE.debugLoggerConfig = null;
            DurationStore.DurationStoreHolder.instance.edit().remove("debug_logger_config").apply();
         }

         return response;
      } catch (Exception e) {
         EvmeroCore.Holder.INSTANCE.reportError(e);
         return null;
      }
   }
}
