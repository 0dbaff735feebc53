/*
 * Turns a raw service-config map into either a parsed config or an error status, both wrapped in
 * the same result type. Load-balancer settings are read first, and a parse failure or a selection
 * error is returned at once. Otherwise the selected balancer config, or null when none is listed,
 * goes to ParsedServiceConfig with the constructor's flags.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A ServiceConfigParser returns service configs after parsing them.
 */
public final class ServiceConfigParser extends io.grpc.l.f {
  public final boolean autoEnable;
  public final int priority;
  public final int weight;
  public final BalancerFactory configParser;

  public ServiceConfigParser(
      boolean autoEnable,
      int priority,
      int weight,
      BalancerFactory configParser) {
    this.autoEnable = autoEnable;
    this.priority = priority;
    this.weight = weight;
    int unused = InitGuard.token;
    this.configParser = configParser;
  }

  @Override
  public io.grpc.l.b a(Map<String, ?> serviceConfig) {
    try {
      BalancerFactory factory = configParser;
      Objects.requireNonNull(factory);
      Object lbConfig = null;
      io.grpc.l.b configOrError;
      try {
        List<LbConfigUtils.LbConfig> configs;
        if (serviceConfig != null) {
          configs = LbConfigUtils.toConfigList(LbConfigUtils.readRawConfigs(serviceConfig));
        } else {
          configs = null;
        }
        // A null map or an empty config list leaves configOrError null, which means no balancer
        // config rather than an error.
        if (configs != null && !configs.isEmpty()) {
          configOrError = LbConfigUtils.selectPolicy(configs, factory.registry);
        } else {
          configOrError = null;
        }
      } catch (RuntimeException e) {
        CallStatus status =
            CallStatus.ERROR.withDescription("can't parse load balancer configuration").withCause(e);
        configOrError = new io.grpc.l.b(status);
      }
      if (configOrError != null) {
        CallStatus error = configOrError.a;
        if (error != null) {
          return new io.grpc.l.b(error);
        }
        lbConfig = configOrError.b;
      }
      ParsedServiceConfig config = ParsedServiceConfig.fromMap(
          serviceConfig,
          autoEnable,
          priority,
          weight,
          lbConfig);
      return new io.grpc.l.b(config);
    } catch (RuntimeException e) {
      CallStatus status =
          CallStatus.ERROR.withDescription("failed to parse service config").withCause(e);
      return new io.grpc.l.b(status);
    }
  }
}
