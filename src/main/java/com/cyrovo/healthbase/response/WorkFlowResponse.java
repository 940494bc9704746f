/*
 * Response bean holding a list of workflow records. Each Data joins one process instance and its
 * variables with seven user summaries, a hospital, doctor info, a service unit and several status
 * flags. Field initializers give every nested object, the list and most strings an empty value, so
 * a newly built Data can be walked without null checks. The setters do no guarding, so passing
 * null replaces those defaults. Fields are package-private, so code outside this package must use
 * the getters and setters.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkFlowResponse extends BaseBean {
    /**
     * Defaults to an empty ArrayList so a fresh response can be iterated at once; unlike
     * SettingNoticeResponse.setData, setData here accepts null and would then make getData return
     * null.
     */
    List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        // Stores the given list reference as is, so later changes to the caller's list show
        // through getData.
        this.data = data;
    }

    /**
     * Every field is a primitive, a String or one of the nested Serializable DTOs, so the whole
     * Data graph can go through Java serialization.
     */
    public static class Data implements Serializable {
        ProcessInstanceDto workflowInfo = new ProcessInstanceDto();
        /**
         * Seven WebUserDto fields, each its own empty instance, so none share state; changing
         * ownerUser never touches sponserUser or the others.
         */
        WebUserDto ownerUser = new WebUserDto();
        WebUserDto sponserUser = new WebUserDto();
        WebUserDto doctorUser = new WebUserDto();
        /**
         * helperUser and distributionUser are full summaries, while wfVariable keeps the matching
         * order_helper and order_distribution as separate ints that nothing here keeps in step
         * with them.
         */
        WebUserDto helperUser = new WebUserDto();
        WebUserDto distributionUser = new WebUserDto();
        WebUserDto createUser = new WebUserDto();
        /**
         * withUser sits with the other users, but its accessors are defined near the end of the
         * class, after setCurrentIsFamily.
         */
        WebUserDto withUser = new WebUserDto();
        /**
         * hospital and doctorInfo start as empty DTOs; wfVariable.order_hospital and order_doctor
         * hold ids on their own and are not synced with these objects.
         */
        HospitalDto hospital = new HospitalDto();
        DoctorInfoDto doctorInfo = new DoctorInfoDto();
        /**
         * Separate from serviceUnit.workflowType; nothing in this class copies one into the other,
         * so the two can disagree.
         */
        int workflowType;
        String workflowTypeName = "";
        /**
         * Starts as an empty CompatibleServiceUnitDto, so getServiceUnit().getFreeCancelTimes()
         * reads 0 on a fresh Data instead of throwing.
         */
        CompatibleServiceUnitDto serviceUnit = new CompatibleServiceUnitDto();
        /**
         * isCancel is a boolean here while wfVariable.is_cancel is an int; they are independent
         * fields and this class does not keep them in step.
         */
        boolean isCancel = false;
        boolean isEnded = false;
        boolean hasDiagnosis = false;
        /**
         * hasDiagnosis and diagnosisPublished are independent booleans; no accessor ties one to
         * the other.
         */
        boolean diagnosisPublished = false;
        /**
         * familyRelation defaults to "" and currentIsFamily to false; the two are set
         * independently.
         */
        String familyRelation = "";
        boolean currentIsFamily = false;
        /**
         * Kept apart from wfVariable.diagnosis_id; both are plain ints filled separately, each
         * defaulting to 0.
         */
        int diagnosisId;

        public ProcessInstanceDto getWorkflowInfo() {
            return workflowInfo;
        }

        /**
         * Accepts null; after that, a call chain such as getWorkflowInfo().getWfVariable() throws
         * NullPointerException.
         */
        public void setWorkflowInfo(ProcessInstanceDto workflowInfo) {
            this.workflowInfo = workflowInfo;
        }


        public WebUserDto getOwnerUser() {
            return ownerUser;
        }

        public void setOwnerUser(WebUserDto ownerUser) {
            this.ownerUser = ownerUser;
        }

        public WebUserDto getSponserUser() {
            return sponserUser;
        }

        public void setSponserUser(WebUserDto sponserUser) {
            this.sponserUser = sponserUser;
        }

        public WebUserDto getDoctorUser() {
            return doctorUser;
        }

        public void setDoctorUser(WebUserDto doctorUser) {
            this.doctorUser = doctorUser;
        }

        public WebUserDto getHelperUser() {
            return helperUser;
        }

        public void setHelperUser(WebUserDto helperUser) {
            this.helperUser = helperUser;
        }

        public WebUserDto getDistributionUser() {
            return distributionUser;
        }

        public void setDistributionUser(WebUserDto distributionUser) {
            this.distributionUser = distributionUser;
        }

        public WebUserDto getCreateUser() {
            return createUser;
        }

        public void setCreateUser(WebUserDto createUser) {
            this.createUser = createUser;
        }

        public HospitalDto getHospital() {
            return hospital;
        }

        public void setHospital(HospitalDto hospital) {
            this.hospital = hospital;
        }

        public DoctorInfoDto getDoctorInfo() {
            return doctorInfo;
        }

        public void setDoctorInfo(DoctorInfoDto doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public int getWorkflowType() {
            return workflowType;
        }

        public void setWorkflowType(int workflowType) {
            this.workflowType = workflowType;
        }

        public String getWorkflowTypeName() {
            return workflowTypeName;
        }

        public void setWorkflowTypeName(String workflowTypeName) {
            this.workflowTypeName = workflowTypeName;
        }

        public CompatibleServiceUnitDto getServiceUnit() {
            return serviceUnit;
        }

        public void setServiceUnit(CompatibleServiceUnitDto serviceUnit) {
            this.serviceUnit = serviceUnit;
        }

        /**
         * The field isCancel pairs with setter setCancel, so bean introspection sees a property
         * named cancel while field-based mapping sees isCancel.
         */
        public boolean isCancel() {
            return isCancel;
        }

        public void setCancel(boolean cancel) {
            isCancel = cancel;
        }

        /**
         * Same pattern as isCancel: the field isEnded maps to the bean property ended.
         */
        public boolean isEnded() {
            return isEnded;
        }

        public void setEnded(boolean ended) {
            isEnded = ended;
        }

        /**
         * isHasDiagnosis yields the bean property hasDiagnosis, which matches the field name.
         */
        public boolean isHasDiagnosis() {
            return hasDiagnosis;
        }

        public void setHasDiagnosis(boolean hasDiagnosis) {
            this.hasDiagnosis = hasDiagnosis;
        }

        public boolean isDiagnosisPublished() {
            return diagnosisPublished;
        }

        public void setDiagnosisPublished(boolean diagnosisPublished) {
            this.diagnosisPublished = diagnosisPublished;
        }

        public String getFamilyRelation() {
            return familyRelation;
        }

        public void setFamilyRelation(String familyRelation) {
            this.familyRelation = familyRelation;
        }

        /**
         * isCurrentIsFamily yields the bean property currentIsFamily, which matches the field
         * name.
         */
        public boolean isCurrentIsFamily() {
            return currentIsFamily;
        }

        public void setCurrentIsFamily(boolean currentIsFamily) {
            this.currentIsFamily = currentIsFamily;
        }

        public WebUserDto getWithUser() {
            return withUser;
        }

        public void setWithUser(WebUserDto withUser) {
            this.withUser = withUser;
        }

        public int getDiagnosisId() {
            return diagnosisId;
        }

        public void setDiagnosisId(int diagnosisId) {
            this.diagnosisId = diagnosisId;
        }

        /**
         * Process instance record whose id is a String, while the ids elsewhere in this file are
         * ints; start and end times are raw strings with "" as default and are never parsed here.
         */
        static public class ProcessInstanceDto implements Serializable {
            String id = ""; // 流程实例ID
            /**
             * Initialized so that getWfVariable() on a fresh instance returns an empty variable
             * set with every int at 0 and every string at "".
             */
            ProcessWfVariableDto wfVariable = new ProcessWfVariableDto();
            String startTime = ""; // 开始时间
            String endTime = ""; // 结束时间

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStartTime() {
                return startTime;
            }

            /**
             * Any string is accepted, including null, which replaces the "" default.
             */
            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public ProcessWfVariableDto getWfVariable() {
                return wfVariable;
            }

            public void setWfVariable(ProcessWfVariableDto wfVariable) {
                this.wfVariable = wfVariable;
            }

            // 流程中的变量
            static public class ProcessWfVariableDto implements Serializable {
                // 用户ID
                int owner_user_id;
                /**
                 * These user ids and contact_is_owner_user are plain ints, and
                 * contact_is_owner_user is a flag kept as an int rather than a boolean; all of
                 * them read 0 on a fresh object.
                 */
                int sponser_user_id;
                int contact_is_owner_user;
                int creator;
                // ======门诊
                int order_hospital; // 门诊预约医院
                int order_doctor; // 门诊预约医生
                /**
                 * Stored as a raw string; this class neither checks nor parses its format, and the
                 * same holds for execute_tick_week_range and order_tick.
                 */
                String execute_tick = ""; // 陪诊预约时间 和 门诊预约时间
                String execute_tick_week_range = ""; // 门诊陪诊预约各自时间段；
                // ======陪诊陪检预约
                int order_helper; // 陪诊预约陪诊师
                // ======病例预约
                int order_distribution; // 病例预约专员
                String order_tick = ""; // 陪诊预约时间 和 病例预约时间
                // ======会员陪诊陪检服务项目和服务分组
                int member_service_item; // 会员特权服务包类型
                int member_service_group; // 会员特权服务包时长
                /**
                 * The ordinary service_item and service_group are separate from the member_ pair
                 * above; both pairs can hold values at once, since nothing here clears one when
                 * the other is written.
                 */
                int service_item; // 普通预约项目
                int service_group; // 普通预约项目 分组
                // ======取消
                int is_cancel; // 流程取消
                /**
                 * canceler is an int id, and cancel_reason, current_situation and
                 * current_activiti_id default to "", so a flow with no cancel data reads as 0 and
                 * empty strings.
                 */
                int canceler; // 订单取消人ID
                String cancel_reason = ""; // 取消原因
                String current_situation = ""; // 当前情况
                int used_situation; // 已用类型情况
                String current_activiti_id = ""; // 当前状态
                /**
                 * A count kept as a plain int with no bound; this class does no comparison with
                 * serviceUnit.freeCancelTimes.
                 */
                int used_free_cancel; // 已使用免费取消次数
                // ======病例上传
                int report_id;
                /**
                 * report_id and diagnosis_id read 0 when the payload leaves them out.
                 */
                int diagnosis_id;
                /**
                 * need_doctor is separate from serviceUnit.needDoctor; no code here links the two
                 * ints.
                 */
                int need_doctor; // 是否需要陪同医生
                int is_with; // 预约医生的时候，是否需要 同行
                int wither; // 用户同行关系ID

                /**
                 * An int, while ProcessInstanceDto.id is a String, so comparing this value with an
                 * instance id needs a type conversion.
                 */
                int parent_workflow_id; // 上级流程实例ID
                int flup_content_id; // 术后安排任务ID


                /**
                 * The accessor names keep the underscores, so bean introspection exposes
                 * properties such as owner_user_id, the same names as the fields.
                 */
                public int getOwner_user_id() {
                    return owner_user_id;
                }

                public void setOwner_user_id(int owner_user_id) {
                    this.owner_user_id = owner_user_id;
                }

                public int getSponser_user_id() {
                    return sponser_user_id;
                }

                public void setSponser_user_id(int sponser_user_id) {
                    this.sponser_user_id = sponser_user_id;
                }

                public int getContact_is_owner_user() {
                    return contact_is_owner_user;
                }

                public void setContact_is_owner_user(int contact_is_owner_user) {
                    this.contact_is_owner_user = contact_is_owner_user;
                }

                public int getCreator() {
                    return creator;
                }

                public void setCreator(int creator) {
                    this.creator = creator;
                }

                public int getOrder_hospital() {
                    return order_hospital;
                }

                public void setOrder_hospital(int order_hospital) {
                    this.order_hospital = order_hospital;
                }

                public int getOrder_doctor() {
                    return order_doctor;
                }

                public void setOrder_doctor(int order_doctor) {
                    this.order_doctor = order_doctor;
                }

                public String getExecute_tick() {
                    return execute_tick;
                }

                public void setExecute_tick(String execute_tick) {
                    this.execute_tick = execute_tick;
                }

                public String getExecute_tick_week_range() {
                    return execute_tick_week_range;
                }

                public void setExecute_tick_week_range(String execute_tick_week_range) {
                    this.execute_tick_week_range = execute_tick_week_range;
                }

                public int getOrder_helper() {
                    return order_helper;
                }

                public void setOrder_helper(int order_helper) {
                    this.order_helper = order_helper;
                }

                public int getOrder_distribution() {
                    return order_distribution;
                }

                public void setOrder_distribution(int order_distribution) {
                    this.order_distribution = order_distribution;
                }

                public String getOrder_tick() {
                    return order_tick;
                }

                public void setOrder_tick(String order_tick) {
                    this.order_tick = order_tick;
                }

                public int getMember_service_item() {
                    return member_service_item;
                }

                public void setMember_service_item(int member_service_item) {
                    this.member_service_item = member_service_item;
                }

                public int getMember_service_group() {
                    return member_service_group;
                }

                public void setMember_service_group(int member_service_group) {
                    this.member_service_group = member_service_group;
                }

                public int getService_item() {
                    return service_item;
                }

                public void setService_item(int service_item) {
                    this.service_item = service_item;
                }

                public int getService_group() {
                    return service_group;
                }

                public void setService_group(int service_group) {
                    this.service_group = service_group;
                }

                public int getIs_cancel() {
                    return is_cancel;
                }

                public void setIs_cancel(int is_cancel) {
                    this.is_cancel = is_cancel;
                }

                public int getCanceler() {
                    return canceler;
                }

                public void setCanceler(int canceler) {
                    this.canceler = canceler;
                }

                public String getCancel_reason() {
                    return cancel_reason;
                }

                public void setCancel_reason(String cancel_reason) {
                    this.cancel_reason = cancel_reason;
                }

                public String getCurrent_situation() {
                    return current_situation;
                }

                public void setCurrent_situation(String current_situation) {
                    this.current_situation = current_situation;
                }

                public int getUsed_situation() {
                    return used_situation;
                }

                public void setUsed_situation(int used_situation) {
                    this.used_situation = used_situation;
                }

                public String getCurrent_activiti_id() {
                    return current_activiti_id;
                }

                public void setCurrent_activiti_id(String current_activiti_id) {
                    this.current_activiti_id = current_activiti_id;
                }

                public int getUsed_free_cancel() {
                    return used_free_cancel;
                }

                public void setUsed_free_cancel(int used_free_cancel) {
                    this.used_free_cancel = used_free_cancel;
                }

                public int getReport_id() {
                    return report_id;
                }

                public void setReport_id(int report_id) {
                    this.report_id = report_id;
                }

                public int getDiagnosis_id() {
                    return diagnosis_id;
                }

                public void setDiagnosis_id(int diagnosis_id) {
                    this.diagnosis_id = diagnosis_id;
                }

                public int getNeed_doctor() {
                    return need_doctor;
                }

                public void setNeed_doctor(int need_doctor) {
                    this.need_doctor = need_doctor;
                }

                public int getIs_with() {
                    return is_with;
                }

                public void setIs_with(int is_with) {
                    this.is_with = is_with;
                }

                public int getWither() {
                    return wither;
                }

                public void setWither(int wither) {
                    this.wither = wither;
                }

                public int getParent_workflow_id() {
                    return parent_workflow_id;
                }

                public void setParent_workflow_id(int parent_workflow_id) {
                    this.parent_workflow_id = parent_workflow_id;
                }

                public int getFlup_content_id() {
                    return flup_content_id;
                }

                public void setFlup_content_id(int flup_content_id) {
                    this.flup_content_id = flup_content_id;
                }

            }

        }

        /**
         * Its strings have no "" default, so name, image, phone and sex are null on every
         * WebUserDto that Data creates until they are set; only id reads 0.
         */
        static public class WebUserDto implements Serializable {
            int id;
            String name;
            String image;
            String phone;
            String sex;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

        }

        /**
         * Name and address default to "" and id to 0, so an unset hospital reads as empty values
         * rather than null.
         */
        static public class HospitalDto implements Serializable {
            int id;
            String name = "";
            String address = "";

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

        }

        /**
         * Holds only a level label and a department, both defaulting to ""; it has no id field
         * tying it to doctorUser.
         */
        static public class DoctorInfoDto implements Serializable {

            String level_label = "";
            String department = "";

            public String getLevel_label() {
                return level_label;
            }

            public void setLevel_label(String level_label) {
                this.level_label = level_label;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

        }

        /**
         * Settings such as selfService, needDoctor, buyable and isLimit are ints rather than
         * booleans, so any of them that is never set reads 0.
         */
        static public class CompatibleServiceUnitDto implements Serializable {
            int id;
            String name = "";
            int service_unit_category_id;
            String subhead = "";
            String icon = "";

            int freeCancelTimes; // 免费退款次数
            int selfService; // 是否自行服务
            int canUsed; // 已经购买
            int buyable; // 可购买
            int visibleForMember; // 会员可购买
            int needDoctor; // 是否需要陪同医生
            int visibleForNotMember; // 非会员可购买
            int duplicateWorkflow; // 是否允许流程重复（创建流程中）

            int isLimit; // 是否限购
            int workflowType; // 流程类型分类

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

            /**
             * Stores any int, including negatives; no bound is applied.
             */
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

            /**
             * The is- prefix form only applies to boolean getters, so for this int field
             * getIsLimit and setIsLimit yield the bean property isLimit.
             */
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


}
