/*
 * Groups a staff member's main and other jobs by unit organization, and looks up a job's name or
 * extra attributes by org code. groupJobsByUnit builds the grouped list that getJobModels returns;
 * getMainJob picks the group flagged as main from it and getOtherJobs drops the flagged groups.
 * Each call rebuilds the groups from the Staff, so the removals in getOtherJobs never change a
 * list another caller holds.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dinggov.bundle.contact.model.GroupJobListModel;
import com.alibaba.dinggov.bundle.contact.model.Job;
import com.alibaba.dinggov.bundle.contact.model.Staff;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JobUtils {

    public static GroupJobListModel getMainJob(Staff staff) {
        List<GroupJobListModel> groupJobListModelList = getJobModels(staff);
        if (groupJobListModelList == null || groupJobListModelList.size() == 0){
            return null;
        }
        // If no group is flagged as main this empty model is returned rather than null; if several
        // are flagged, the last one wins.
        GroupJobListModel mainJob = new GroupJobListModel();
        for (GroupJobListModel model : groupJobListModelList){
            if (model.mainJob){
                mainJob = model;
            }
        }
        return mainJob;
    }

    public static List<GroupJobListModel> getOtherJobs(Staff staff) {
        List<GroupJobListModel> list = getJobModels(staff);
        if (list == null || list.size() == 0){
            return null;
        }
        // Walks backwards so removing index i does not shift the indexes still to visit; after
        // removals the list may be empty.
        for (int i = list.size() - 1; i >= 0 ; i--) {
            GroupJobListModel model = list.get(i);
            if (model.mainJob){
                list.remove(i);
            }
        }
        return list;
    }

    /**
     * Returns null for a null staff or a staff with no jobs at all.
     */
    public static List<GroupJobListModel> getJobModels(Staff staff) {
        List<GroupJobListModel> groupJobListModelList = groupJobsByUnit(staff);
        return groupJobListModelList;
    }

    private static List<GroupJobListModel> groupJobsByUnit(Staff staff) {
        if (staff == null){
            return null;
        }
        List<Job> employeePositionLines = new ArrayList<>();
        if (staff.getMainJob() != null) {
            // The main job goes first, so its unit becomes the first group and the main job heads
            // that group's list.
            employeePositionLines.add(staff.getMainJob());
        }
        employeePositionLines.addAll(staff.getOtherJobList());
        if (employeePositionLines.size() == 0){
            return null;
        }
       // LinkedHashMap keeps units in first-seen order. Example: main job in unit A, other jobs in
       // B then A give groups A with the main job and the second A job, then B with its one job.
       Map<String, List<Job>> jobMaps = new LinkedHashMap<>();
        List<GroupJobListModel> groupJobModels = new ArrayList<>();
        for (Job line : employeePositionLines) {
            if (jobMaps.containsKey(line.getUnitOrg().code)) {
                List<Job> list = jobMaps.get(line.getUnitOrg().code);
                assert list != null;
                list.add(line);
                jobMaps.put(line.getUnitOrg().code, list);
            } else {
                List<Job> list = new ArrayList<>();
                list.add(line);
                jobMaps.put(line.getUnitOrg().code, list);
            }
        }

        for (Map.Entry<String, List<Job>> entry : jobMaps.entrySet()) {
            List<Job> jobs = entry.getValue();
            if (jobs != null && jobs.size() > 0) {
                GroupJobListModel model = new GroupJobListModel();
                // A group's main flag comes from its first job only, which is the main job when
                // the group is the main job's unit.
                model.mainJob = jobs.get(0).employeePosition.mainJob;
                model.unitCode = jobs.get(0).getUnitOrg().code;
                model.unitName = jobs.get(0).getUnitOrg().name;
                model.jobs = jobs;
                groupJobModels.add(model);
            }
        }
        return groupJobModels;
    }

    public static String getJobNameByOrgCode(String orgCode,Staff staff){
        String jobName = "";
        // Returns an empty string when the code is empty, the staff or its position lines are
        // missing, or no line matches; otherwise the first matching line's name.
        if(TextUtils.isEmpty(orgCode)){
            return jobName;
        }
        if(staff == null || staff.employeePositionLines == null){
            return jobName;
        }
        for (Job job : staff.employeePositionLines){
            if(orgCode.equals(job.getOrgCode())){
                jobName = job.getName();
                break;
            }
        }
        return jobName;
    }

    /**
     * 根据orgCode获取当前orgCode下工作的OtherJobAttributes
     */
    public static String getOtherJobAttrsByOrgCode(String orgCode, Staff staff){
        // Same lookup as getJobNameByOrgCode, returning the first matching line's other job
        // attributes instead of its name.
        String otherJobAttrs = "";
        if(TextUtils.isEmpty(orgCode)){
            return otherJobAttrs;
        }
        if(staff == null || staff.employeePositionLines == null){
            return otherJobAttrs;
        }
        for (Job job :staff.employeePositionLines){
            if(orgCode.equals(job.getOrgCode())){
                otherJobAttrs = job.getOtherJobAttributes();
                break;
            }
        }
        return otherJobAttrs;
    }
}
