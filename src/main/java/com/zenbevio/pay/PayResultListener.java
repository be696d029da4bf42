/*
 * Adapts Egame SDK results to the PayCallBack held by the PayTask that started the payment. Every
 * outcome first clears PayManager.paying, then reports using the toolsPrice entry from the SDK's
 * map.
 */
package com.zenbevio.pay;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

final class PayResultListener
   implements EgamePayListener
 {
     PayResultListener(PayTask paramPayTask)
 {
     task = paramPayTask;
   }

   @Override
   public final void payCancel(Map paramMap)
     {      
     PayManager.paying = false;
         if (task.callBack != null)
           task.callBack.onCancel("道具" + paramMap.get("toolsPrice") + "支付已取消");
   }

    @Override
    public final void payFailed(Map paramMap, int errorCode)
      {       
      PayManager.paying = false;
          if (task.callBack != null)
            task.callBack.onFail("道具" + paramMap.get("toolsPrice") + "支付失败：错误代码：" + errorCode);
    }

    @Override
    public final void paySuccess(Map paramMap)
      {

      PayManager.paying = false;
          if (task.callBack != null)
            {
            task.callBack.onSuccess("道具" + paramMap.get("toolsPrice") + "支付成功");
              // Counts against PayManager's static payId, which is the pay point of the most
              // recent dispatch. It runs only when a callback exists.
              PayManager.incrementPayCount();
            }
    }

    final PayTask task;
 }
