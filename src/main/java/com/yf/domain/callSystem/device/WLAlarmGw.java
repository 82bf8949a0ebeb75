package com.yf.domain.callSystem.device;

import org.xutils.db.annotation.Table;

/**
 * An alarm gateway, keyed by its uid (the id the gateway reports after "yfid:").
 */
@Table(name = "WLAlarmGw")
public class WLAlarmGw extends BaseWLAlarmDevice {
}
