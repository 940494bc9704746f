/*
 * Models an enterprise-info reply whose data lists company entries; a user counts as an enterprise
 * user when that list is non-empty. Data and CompanyInfo are non-static inner classes, and data
 * starts as a fresh Data.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseInfoResponse extends BaseBean {

  public int flag;

  public Data data = new Data();

  /**
   * Throws NullPointerException if data or its list was replaced with null, for example through
   * setCompanyInfos(null).
   */
  public boolean isEnterpriseUser() {
    return !data.companyInfo.isEmpty();
  }

  public class Data {

    public class CompanyInfo {

      String background = "";
      String logo = "";
      String enterpriseColor = "";
      String enterpriseName = "";

      public String getBackground() {
        return background;
      }

      public void setBackground(String background) {
        this.background = background;
      }

      public String getLogo() {
        return logo;
      }

      public void setLogo(String logo) {
        this.logo = logo;
      }

      public String getEnterpriseColor() {
        // An empty colour falls back to "#3370B5", so a fresh CompanyInfo reports that value
        // rather than "".
        return enterpriseColor.isEmpty() ? "#3370B5" : enterpriseColor;
      }

      public void setEnterpriseColor(String enterpriseColor) {
        this.enterpriseColor = enterpriseColor;
      }

      public String getEnterpriseName() {
        return enterpriseName;
      }

      public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
      }
    }

    public long userId;
    public List<CompanyInfo> companyInfo = new ArrayList<>();

    public long getUserId() {
      return userId;
    }

    public void setUserId(long userId) {
      this.userId = userId;
    }

    public List<CompanyInfo> getCompanyInfo() {
      return companyInfo;
    }

    public void setCompanyInfos(List<CompanyInfo> companyInfos) {
      this.companyInfo = companyInfos;
    }

    /**
     * Adds a CompanyInfo whose strings are all empty, which alone makes isEnterpriseUser return
     * true.
     */
    public void fakeACompanyInfo() {
      this.companyInfo.add(new CompanyInfo());
    }
  }
}
