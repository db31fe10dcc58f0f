// Stand-in for the platform SDK's init callback, which is not rebuilt here.
package com.nd.commplatform;

public abstract class OnInitCompleteListener {

	protected abstract void onComplete(int ndFlag);
}
