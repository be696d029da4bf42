/*
 * Holds one Egame request. When run, it calls EgamePay.pay with the tools alias and "sms"
 * priority, and hands itself to a PayResultListener that reports through its callBack. As a
 * Runnable, the thread it runs on is decided by the code that schedules it.
 */
package com.zenbevio.pay;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.zenbevio.util.PayCallBack;

import java.util.HashMap;

final class PayTask implements Runnable
   {
       final ChannelDx owner;
    final String toolsAlias;
    final Activity activity;
    final PayCallBack callBack;

 PayTask(ChannelDx paramChannelDx, String toolsAlias, Activity paramActivity, PayCallBack paramPayCallBack)
     {
     owner = paramChannelDx;
     this.toolsAlias = toolsAlias;
         activity = paramActivity;
         callBack = paramPayCallBack;
   }

   @Override
   public final void run()
     {
         HashMap localHashMap = new HashMap();
         localHashMap.put("toolsAlias", toolsAlias);
         localHashMap.put("priority", "sms");
         EgamePay.pay(activity, localHashMap, new PayResultListener(this));
     }
 }
