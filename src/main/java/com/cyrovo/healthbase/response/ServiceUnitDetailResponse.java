/*
 * Describes one service unit entry with usage counters, date strings, a status code and an
 * embedded CompatibleServiceUnitDto holding the unit's own settings. Plain getters and setters
 * copy values. The derived methods combine the counters into remaining family and self counts and
 * read flags from the embedded unit. Those methods read serviceUnit directly, so the object
 * expects serviceUnit to stay non-null. It starts as a fresh instance, but after
 * setServiceUnit(null), hasSelfTimes, hasLimit and isCanUse throw a NullPointerException.
 */
package com.cyrovo.healthbase.response;

import java.io.Serializable;

public class ServiceUnitDetailResponse implements Serializable {
    int id;
    int ownerUserId;
    int userServicePackageId;
    int servicePackageInventoryId;
    int serviceUnitId;
    /**
     * Created with the enclosing object; because CompatibleServiceUnitDto is an inner class, this
     * initializer also supplies the enclosing instance it needs.
     */
    CompatibleServiceUnitDto serviceUnit = new CompatibleServiceUnitDto();
    int originSkuId;
    int skuReleationId;
    /**
     * These six counters feed getFamilyTimes and getSelfTimes; no setter checks ranges, so a used
     * count above its matching count makes those results negative.
     */
    int times;
    int shareTimes;
    int exclusiveTimes;
    int usedTimes;
    int usedShareTimes;
    int usedExclusiveTimes;
    /**
     * Date strings start as empty strings rather than null, so they can be read without a null
     * check until a setter stores null.
     */
    String beginTime = "";
    String endTime = "";
    String maxEndTime = "";
    String initiallyEndTime = "";

    public int getRemainFreeCancelTimes() {
        return remainFreeCancelTimes;
    }

    public void setRemainFreeCancelTimes(int remainFreeCancelTimes) {
        this.remainFreeCancelTimes = remainFreeCancelTimes;
    }

    /**
     * remainFreeCancelTimes is declared after its accessors but is an ordinary field defaulting to
     * 0; it is not derived from serviceUnit.freeCancelTimes.
     */
    int remainFreeCancelTimes;
    int organizationId;
    int teamId;
    String actualEndTime="";
    /**
     * status is private, unlike the other fields, and starts at 0, which isAvailable treats as the
     * available state.
     */
    private int status=0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(int ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public int getUserServicePackageId() {
        return userServicePackageId;
    }

    public void setUserServicePackageId(int userServicePackageId) {
        this.userServicePackageId = userServicePackageId;
    }

    public int getServicePackageInventoryId() {
        return servicePackageInventoryId;
    }

    public void setServicePackageInventoryId(int servicePackageInventoryId) {
        this.servicePackageInventoryId = servicePackageInventoryId;
    }

    public int getServiceUnitId() {
        return serviceUnitId;
    }

    public void setServiceUnitId(int serviceUnitId) {
        this.serviceUnitId = serviceUnitId;
    }

    public ServiceUnitDetailResponse.CompatibleServiceUnitDto getServiceUnit() {
        return serviceUnit;
    }

    public void setServiceUnit(ServiceUnitDetailResponse.CompatibleServiceUnitDto serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public int getOriginSkuId() {
        return originSkuId;
    }

    public void setOriginSkuId(int originSkuId) {
        this.originSkuId = originSkuId;
    }

    public int getSkuReleationId() {
        return skuReleationId;
    }

    public void setSkuReleationId(int skuReleationId) {
        this.skuReleationId = skuReleationId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public int getExclusiveTimes() {
        return exclusiveTimes;
    }

    public void setExclusiveTimes(int exclusiveTimes) {
        this.exclusiveTimes = exclusiveTimes;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public int getUsedShareTimes() {
        return usedShareTimes;
    }

    public void setUsedShareTimes(int usedShareTimes) {
        this.usedShareTimes = usedShareTimes;
    }

    public int getUsedExclusiveTimes() {
        return usedExclusiveTimes;
    }

    public void setUsedExclusiveTimes(int usedExclusiveTimes) {
        this.usedExclusiveTimes = usedExclusiveTimes;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMaxEndTime() {
        return maxEndTime;
    }

    public void setMaxEndTime(String maxEndTime) {
        this.maxEndTime = maxEndTime;
    }

    public String getInitiallyEndTime() {
        return initiallyEndTime;
    }

    public void setInitiallyEndTime(String initiallyEndTime) {
        this.initiallyEndTime = initiallyEndTime;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }



    /**
     * Adds exclusive and shared counts and subtracts both used counts. Example: exclusiveTimes 2,
     * shareTimes 3, usedShareTimes 1, usedExclusiveTimes 1 gives 2 + 3 - 1 - 1 = 3.
     */
    public int getFamilyTimes() {
        return exclusiveTimes + shareTimes - usedShareTimes - usedExclusiveTimes;
    }

    /**
     * Adds times and shared counts and subtracts usedTimes and usedShareTimes. With times 1,
     * shareTimes 3, usedTimes 0, usedShareTimes 1 this gives 1 + 3 - 0 - 1 = 3.
     */
    public int getSelfTimes() {
        return times + shareTimes - usedTimes - usedShareTimes;
    }

    /**
     * Sums both derived counts, so shareTimes and usedShareTimes enter twice: with the values from
     * the two examples above the total is 3 + 3 = 6, while shareTimes itself is 3.
     */
    public int getTotalUseableTime() {
        return getFamilyTimes() + getSelfTimes();
    }

    /**
     * True only for a strictly positive family count; zero or a negative result gives false.
     */
    public boolean hasFamilyTimes() {
        return getFamilyTimes() > 0;
    }

    /**
     * Any nonzero isLimit makes this true regardless of the remaining count; only when isLimit is
     * 0 does the result depend on getSelfTimes being above 0. Example: isLimit 0 and getSelfTimes
     * 0 gives false, while isLimit 1 and getSelfTimes 0 gives true.
     */
    public boolean hasSelfTimes() {
        return serviceUnit.isLimit != 0 || getSelfTimes() > 0;
    }

    public boolean hasLimit() {
        return serviceUnit.isLimit != 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only canUsed exactly 1 counts; 0, 2 or any other value returns false.
     */
    public boolean isCanUse() {
        return serviceUnit.canUsed == 1;
    }

    /**
     * Only status 0 counts as available, which is also the initial value.
     */
    public boolean isAvailable() {
        return status ==0;
    }

    /**
     * Non-static inner class: each instance keeps a reference to its enclosing
     * ServiceUnitDetailResponse, and Java serialization writes that enclosing object along with
     * it.
     */
    public class CompatibleServiceUnitDto implements Serializable {
        int id;
        String name = "";
        int service_unit_category_id;
        String subhead = "";
        String icon = "";
        int freeCancelTimes;
        int selfService;
        /**
         * canUsed is tested by the outer isCanUse against exactly 1.
         */
        int canUsed;
        int buyable;
        int visibleForMember;
        int needDoctor;
        int visibleForNotMember;
        int duplicateWorkflow;
        /**
         * isLimit is an int flag; the outer class treats any nonzero value as set.
         */
        int isLimit;
        int workflowType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getService_unit_category_id() {
            return service_unit_category_id;
        }

        public void setService_unit_category_id(int service_unit_category_id) {
            this.service_unit_category_id = service_unit_category_id;
        }

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getFreeCancelTimes() {
            return freeCancelTimes;
        }

        public void setFreeCancelTimes(int freeCancelTimes) {
            this.freeCancelTimes = freeCancelTimes;
        }

        public int getSelfService() {
            return selfService;
        }

        public void setSelfService(int selfService) {
            this.selfService = selfService;
        }

        public int getCanUsed() {
            return canUsed;
        }

        public void setCanUsed(int canUsed) {
            this.canUsed = canUsed;
        }

        public int getBuyable() {
            return buyable;
        }

        public void setBuyable(int buyable) {
            this.buyable = buyable;
        }

        public int getVisibleForMember() {
            return visibleForMember;
        }

        public void setVisibleForMember(int visibleForMember) {
            this.visibleForMember = visibleForMember;
        }

        public int getNeedDoctor() {
            return needDoctor;
        }

        public void setNeedDoctor(int needDoctor) {
            this.needDoctor = needDoctor;
        }

        public int getVisibleForNotMember() {
            return visibleForNotMember;
        }

        public void setVisibleForNotMember(int visibleForNotMember) {
            this.visibleForNotMember = visibleForNotMember;
        }

        public int getDuplicateWorkflow() {
            return duplicateWorkflow;
        }

        public void setDuplicateWorkflow(int duplicateWorkflow) {
            this.duplicateWorkflow = duplicateWorkflow;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public int getWorkflowType() {
            return workflowType;
        }

        public void setWorkflowType(int workflowType) {
            this.workflowType = workflowType;
        }
    }


}
