package com.sysabex.core;

import com.sysabex.common.data.CustomData;

public interface ReportConsumer
{
	public void onReportReady(CustomData d);
}
