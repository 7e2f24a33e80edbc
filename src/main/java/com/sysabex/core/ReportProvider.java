package com.sysabex.core;

import com.sysabex.common.data.CustomData;

public interface ReportProvider
{
	public void onReportReady(CustomData d);
}
