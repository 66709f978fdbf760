/*
 * Offers one eagerly created instance with no state of its own, plus a static lookup from sport
 * type codes to display names. Codes 1 to 5 and 128 to 145 each map to a fixed name, and every
 * other code yields "walking", so the lookup never returns null.
 */
package com.dravavik.bledemo.dravavik;

public class UserConfig {
    /**
     * Matches the code that getSportName maps to "Pedometer".
     */
    public static final int PEDOMETER = 1; // build-in sport

    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static UserConfig ourInstance = new UserConfig();

    public static UserConfig getInstance() {
        return ourInstance;
    }

    private UserConfig() {
    }

    /**
     * Static, so callers need no instance; each listed code sets the name once and breaks out.
     */
    public static String  getSportName(int type){
        String  name=null;
        switch(type){
            case 1:
                name = "Pedometer";
                break;
            case 2:
                name = "sit-up";
                break;
            case 3:
                name = "push-up";
                break;
            case 4:
                name = "rope skipping";
                break;
            case 5:
                name = "mountain-climbing";
                break;
            case 128:
                name = "badminton";
                break;
            case 129:
                name = "basketball";
                break;
            case 130:
                name = "football";
                break;
            case 131:
                name = "swimming";
                break;
            case 132:
                name = "volleyball";
                break;
            case 133:
                name = "table tennis";
                break;
            case 134:
                name = "bowling";
                break;
            case 135:
                name = "tennis";
                break;
            case 136:
                name = "cycling";
                break;
            case 137:
                name = "skiing";
                break;
            case 138:
                name = "skating";
                break;
            case 139:
                name = "rock climbing";
                break;
            case 140:
                name = "fitness";
                break;
            case 141:
                name = "dancing";
                break;
            case 142:
                name = "plank";
                break;
            case 143:
                name = "body building exercise";
                break;
            case 144:
                name = "yoga";
                break;
            case 145:
                name = "shuttlecock";
                break;
                // Catches every unlisted code, such as 6 to 127 or negative values, and gives
                // "walking".
                default:
                    name = "walking";
                break;

        }
        return name;
    }
}
