// Stand-in for MobTools' DH (Mob, not served by any registry): looks up a package through the PackageManager and
// answers the responder at once.
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class DH {

    public static Requester requester(Context context) {
        return new Requester(context);
    }

    public interface DHResponder {
        void onResponse(DHResponse response);
    }

    public static class DHResponse {
        private final PackageInfo pInfo;

        DHResponse(PackageInfo pInfo) {
            this.pInfo = pInfo;
        }

        /** The package asked for with getPInfo, or null when it is not installed. */
        public PackageInfo getPInfo() {
            return pInfo;
        }
    }

    public static class Requester {
        private final Context context;
        private String packageName;
        private int flags;

        Requester(Context context) {
            this.context = context;
        }

        public Requester getPInfo(String packageName, int flags) {
            this.packageName = packageName;
            this.flags = flags;
            return this;
        }

        public void request(DHResponder responder) {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(packageName, flags);
            } catch (Exception ignored) {
                // not installed
            }
            responder.onResponse(new DHResponse(info));
        }
    }
}
