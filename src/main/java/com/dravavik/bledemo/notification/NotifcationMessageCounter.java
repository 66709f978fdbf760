/*
 * Records a message with its creation time so that repeated messages can be throttled.
 * isEligibleForMessaging returns false when the list holds an entry with the same text, ignoring
 * case, that was created under 30 seconds ago. It returns true otherwise, including for an empty
 * list.
 */
package com.dravavik.bledemo.notification;

import java.util.ArrayList;

public class NotifcationMessageCounter
{
    public String message;
    public String timestamp;
    public NotifcationMessageCounter(String message)
    {
        this.message = message;
        // Stored as a decimal string of epoch milliseconds and parsed back when compared.
        this.timestamp =""+System.currentTimeMillis();
    }

    public static boolean isEligibleForMessaging(ArrayList<NotifcationMessageCounter> notifcationMessageCounterArrayList,String message)
    {
        for(int i=0;i<notifcationMessageCounterArrayList.size();i++)
        {
            System.out.println("value is compaiting is here "+notifcationMessageCounterArrayList.get(i).message);
            if(notifcationMessageCounterArrayList.get(i).message.equalsIgnoreCase(message))
            {
                long time = Long.parseLong(notifcationMessageCounterArrayList.get(i).timestamp);
                System.out.println("value is compaiting is here "+notifcationMessageCounterArrayList.get(i).message);
                System.out.println("value is compaiting is here "+notifcationMessageCounterArrayList.get(i).timestamp);
                System.out.println("value is compaiting is here "+System.currentTimeMillis());
                long diff = System.currentTimeMillis() - time;
                // Example: an entry created 12000 ms ago gives diff 12000, below 30000, so the
                // message is refused. At 30000 ms or more the entry no longer blocks.
                if(diff<30000)
                {
                    return false;
                }
            }
        }

        return true;
    }
}
