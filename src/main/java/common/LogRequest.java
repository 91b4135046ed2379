/*
 * Describes a log upload request through read-only accessors, with an abstract builder whose
 * setters return the builder for chaining and whose build produces the request. The values cover
 * the log source by name and by number, the event list, client info, quality-of-service tier, and
 * the request's wall-clock and uptime times in milliseconds.
 */
package common;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.List;

public abstract class LogRequest {

  public abstract String logSourceName();

  public abstract Integer logSource();

  public abstract List<LogEvent> logEvents();

  public abstract ClientInfo clientInfo();

  public abstract QosTier qosTier();

  public abstract long requestTimeMs();

  public abstract long requestUptimeMs();

  public static abstract class Builder {

    public abstract Builder setLogSourceName(String value);

    public abstract Builder setLogSource(Integer value);

    public abstract Builder setLogEvents(List<LogEvent> value);

    public abstract Builder setClientInfo(ClientInfo value);

    public abstract Builder setQosTier(QosTier value);

    public abstract Builder setRequestTimeMs(long value);

    public abstract Builder setRequestUptimeMs(long value);

    public abstract LogRequest build();
  }
}
