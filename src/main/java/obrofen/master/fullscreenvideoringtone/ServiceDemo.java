package obrofen.master.fullscreenvideoringtone;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener that MyCallScreenService names when it asks for the active media
 * sessions; once the user enables it, the answer button can reach the telecom session.
 */
public class ServiceDemo extends NotificationListenerService {
}
