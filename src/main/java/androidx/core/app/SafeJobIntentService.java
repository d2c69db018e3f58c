package androidx.core.app;

/**
 * A {@link JobIntentService} whose next work item is taken safely: when the system has already
 * dropped the job ("caller no longer running"), taking the item throws SecurityException; the
 * service then has no more work instead of crashing. It lives in the library's package because
 * {@link #dequeueWork()} is package-private there.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
