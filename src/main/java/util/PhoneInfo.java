/*
 * Reads SIM and line details from the system TelephonyManager, which the constructor obtains once.
 * Every getter passes straight through to it, except getOperatorName, which maps a subscriber ID
 * prefix to a carrier name.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

@SuppressLint("NewApi")
public class PhoneInfo {
	
    private TelephonyManager telephonyManager;
    
    public PhoneInfo(Context context) {
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    public String getPhoneNumber() {

        // The platform may return null or an empty string here, and phone permissions can be
        // required.
        return telephonyManager.getLine1Number();
    }
    /**
     * Holds the subscriber ID from the most recent getOperatorName call; only that method writes
     * it.
     */
    private String subscriberId;	
// 获取手机服务商信息
    public String getOperatorName() {
	String providersName = null;
        // 返回唯一的用户ID;就是这张卡的编号神马的
        subscriberId = telephonyManager.getSubscriberId(); 
        // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动,01是中国联通,03是中国电信。
        if (subscriberId != null) { 
            
			// Prefixes are checked in order, and an ID that matches none of them leaves the result
			// null.
			if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
                providersName = "中国移动";
            } else if (subscriberId.startsWith("46001")) {
                providersName = "中国联通";
            } else if (subscriberId.startsWith("46003")) {
				providersName = "中国电信";
			}
        }
		return providersName;
	}

    public String getCountryIso() {
        return telephonyManager.getSimCountryIso();
    }
    
    public String getSimOperatorCode() {
        return telephonyManager.getSimOperator();
    }
    
    public String getDeviceIdentifier() {
		// 取出设备的imei号
        return telephonyManager.getDeviceId();
    }   
}
