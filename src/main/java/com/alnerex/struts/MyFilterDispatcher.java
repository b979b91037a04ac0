/*
 * Extends the Struts 2 filter dispatcher. It sets the request character encoding on every request.
 * It passes requests whose path contains a configured ignore substring straight down the filter
 * chain, skipping Struts. Both settings come from the filter's "ignores" and "encoding" init
 * parameters.
 */
package com.alnerex.struts;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.RequestUtils;
import org.apache.struts2.dispatcher.FilterDispatcher;

/**
 *   Filter Dispatcher
 */
public class MyFilterDispatcher extends FilterDispatcher {
    Log log = LogFactory.getLog(this.getClass());
	private String[] ignoreArray;
	private String encoding;

	@Override
	public void init(FilterConfig filterConfig) throws ServletException{
		super.init(filterConfig);
		String ignores=filterConfig.getInitParameter("ignores");
		// A list of one character or fewer is skipped, which leaves ignoreArray null so nothing is
		// bypassed. Entries are not trimmed, so a space after a comma becomes part of the match
		// text.
		if(ignores!=null &&ignores.length()>1){
			ignoreArray=ignores.split(",");
		}
		encoding=filterConfig.getInitParameter("encoding");
		if (encoding==null || encoding.equals("")){
			// Falls back to UTF-8 when the parameter is missing or empty.
			encoding="UTF-8";
		}
	}
	
	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		
		HttpServletRequest request=(HttpServletRequest)req;
		// Set first because the encoding only affects parameters and bodies read after this call.
		request.setCharacterEncoding(encoding);
		
		// 路径包含忽略项的请求直接放行，不经过struts
		if (ignoreArray != null && ignoreArray.length > 0) {
			String resourcePath = RequestUtils.getServletPath(request);			
			if ("".equals(resourcePath) && null != request.getPathInfo()) {
				resourcePath = request.getPathInfo();
			}	
			if (resourcePath != null) {
				for (String ignore : ignoreArray) {
					// A match anywhere in the path counts. For example, an entry ".js" also
					// matches /page.jsp.
					if (resourcePath.lastIndexOf(ignore) >= 0) {
						chain.doFilter(req, res);
						return;
					}
				}
			}
		}
		super.doFilter(req, res, chain);
	}
}
