// Stand-in for Acp (com.mylhyl.acp): which runtime permissions to ask for and the messages shown around the request.
package com.mylhyl.acp;

public class AcpOptions {
    final String[] permissions;
    final String deniedMessage;
    final String rationalMessage;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
        deniedMessage = builder.deniedMessage;
        rationalMessage = builder.rationalMessage;
    }

    public static class Builder {
        private String[] permissions = new String[0];
        private String deniedMessage;
        private String rationalMessage;

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Shown when some permission was refused, before onDenied. */
        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        /** Shown before asking again for a permission the user refused earlier. */
        public Builder setRationalMessage(String rationalMessage) {
            this.rationalMessage = rationalMessage;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
