/*
 * Base for DAOs that holds the JdbcTemplate and a logger created for the concrete subclass, since
 * getClass() is evaluated on the runtime instance.
 */
package com.quadeno.zing.dmp.common.jdbc;

import com.quadeno.zing.logger.ZLogger;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public abstract class BaseJdbcDao {

    protected final Logger logger = ZLogger.getLogger(this.getClass());
    protected JdbcTemplate jdbcTemplate;

    public BaseJdbcDao(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }
}
