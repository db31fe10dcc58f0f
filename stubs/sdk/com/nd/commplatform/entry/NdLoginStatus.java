// Stand-in for the platform SDK's login status, which is not rebuilt here.
package com.nd.commplatform.entry;

public enum NdLoginStatus {
	NotLogin, GuestLogin, AccountLogin
}
