/*
 * Response of company/user: a list of companies, each holding an id and a name.
 */
package com.prinevo.common.model;

import java.util.List;

public class CompanyInfoBean extends CodeModel {

    private List<DataDTO> data;

    public List<DataDTO> getData() { return data; }

    public static class DataDTO {

        private String companyId;
        private String companyName;

        public String getCompanyId() { return companyId; }
        public String getCompanyName() { return companyName; }

        /**
         * Returning the name makes ArrayAdapter lists show company names.
         */
        @Override
        public String toString() { return companyName; }
    }
}
