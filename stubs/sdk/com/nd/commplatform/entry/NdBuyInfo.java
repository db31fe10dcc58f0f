// Stand-in for the platform SDK's order, which is not rebuilt here.
package com.nd.commplatform.entry;

/**
 * Only product id and count can be read back; the other setters store values nothing here reads.
 */
public class NdBuyInfo {

	private String serial, productId, productName, payDescription;
	private float productPrice, productOrginalPrice;
	private int count;

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(float productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductOrginalPrice(float productOrginalPrice) {
		this.productOrginalPrice = productOrginalPrice;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}
}
