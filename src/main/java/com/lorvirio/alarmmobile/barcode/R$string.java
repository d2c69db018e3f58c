/*
 * Holds integer string resource IDs for barcode scanning screens: scan prompts, the camera
 * permission rationale, and failure messages. The fields are static but not final.
 */
package com.lorvirio.alarmmobile.barcode;

/**
 * String resource IDs
 */
public final class R$string {
    public static int barcode_camera_permission_rationale = 2131887098;
    public static int no_available_camera = 2131889050;
    public static int okay = 2131889223;
    public static int request_failed = 2131889484;
    public static int scan_a_barcode = 2131889598;
    public static int scanning_barcode = 2131889601;
    public static int scanning_code = 2131889602;
    public static int scanning_qr = 2131889605;
    public static int unable_to_scan = 2131890117;
}
